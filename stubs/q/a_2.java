// Stand-in for androidx.browser's package fingerprints (not served here), API 28 and later: g() gives the
// SHA-256 of each signing certificate, null when they can't be read.
package q;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public List<byte[]> g(String packageName, PackageManager manager) throws PackageManager.NameNotFoundException {
        SigningInfo info = manager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo;
        return info == null ? null : fingerprints(info.getApkContentsSigners());
    }

    protected static List<byte[]> fingerprints(Signature[] signatures) {
        List<byte[]> list = new ArrayList<>();
        try {
            for (int i = 0; signatures != null && i < signatures.length; i++) {
                list.add(MessageDigest.getInstance("SHA-256").digest(signatures[i].toByteArray()));
            }
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return list.isEmpty() ? null : list;
    }
}
