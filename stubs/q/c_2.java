// Stand-in for androidx.browser's token contents: a package name with its fingerprints.
package q;

import java.util.List;

public class c_2 {
    public final String packageName;
    public final List<byte[]> fingerprints;

    private c_2(String packageName, List<byte[]> fingerprints) {
        this.packageName = packageName;
        this.fingerprints = fingerprints;
    }

    public static c_2 a(String packageName, List<byte[]> fingerprints) {
        return new c_2(packageName, fingerprints);
    }
}
