// Stand-in for androidx.browser's fingerprint reader before API 28 (kind 25: package signatures).
package w2;

import android.content.pm.PackageManager;

import java.util.List;

import q.SignaturesCompat;

public class a_2 implements SignaturesCompat {

    public a_2(int kind) {
    }

    @Override
    public List<byte[]> g(String packageName, PackageManager manager) throws PackageManager.NameNotFoundException {
        return SignaturesCompat.fingerprints(manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures);
    }
}
