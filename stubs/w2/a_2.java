// Stand-in for androidx.browser's package fingerprints before API 28 (kind 25): from the package's signatures.
package w2;

import android.content.pm.PackageManager;

import java.util.List;

public class a_2 extends q.a_2 {

    public a_2(int kind) {
    }

    @Override
    public List<byte[]> g(String packageName, PackageManager manager) throws PackageManager.NameNotFoundException {
        return fingerprints(manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures);
    }
}
