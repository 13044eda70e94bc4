// Stand-in for androidx.browser's fingerprint reader for API 28 and later (signing info).
package q;

import android.content.pm.PackageManager;
import android.content.pm.SigningInfo;

import java.util.List;

public class a_2 implements SignaturesCompat {

    @Override
    public List<byte[]> g(String packageName, PackageManager manager) throws PackageManager.NameNotFoundException {
        SigningInfo info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        if (info == null) {
            return null;
        }
        return SignaturesCompat.fingerprints(info.hasMultipleSigners()
                ? info.getApkContentsSigners() : info.getSigningCertificateHistory());
    }
}
