// Stand-in for androidx.browser's package-fingerprint reader (the library is not served here): g() gives the
// SHA-256 fingerprints of a package's signing certificates, or null when they can't be read.
package q;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public interface SignaturesCompat {

    List<byte[]> g(String packageName, PackageManager manager) throws PackageManager.NameNotFoundException;

    static List<byte[]> fingerprints(Signature[] signatures) {
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        List<byte[]> list = new ArrayList<>();
        try {
            for (Signature signature : signatures) {
                list.add(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray()));
            }
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return list;
    }
}
