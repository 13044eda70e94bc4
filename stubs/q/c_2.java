// Stand-in for androidx.browser's token contents: a package name and its fingerprints, serialised.
package q;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public class c_2 {
    public final byte[] contents;

    private c_2(byte[] contents) {
        this.contents = contents;
    }

    public static c_2 a(String packageName, List<byte[]> fingerprints) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeUTF(packageName);
            out.writeInt(fingerprints.size());
            for (byte[] fingerprint : fingerprints) {
                out.writeInt(fingerprint.length);
                out.write(fingerprint);
            }
        }
        return new c_2(bytes.toByteArray());
    }
}
