package root;

import java.io.File;
import java.util.LinkedHashSet;

/** Stand-in for the root checker library's directory list: where an su binary is usually put, and the PATH. */
public final class RootPaths {
    private static final String[] SU_DIRS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
            "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"};

    /** Each directory ends with a slash. */
    public static String[] suPaths() {
        LinkedHashSet<String> dirs = new LinkedHashSet<>();
        for (String dir : SU_DIRS) {
            dirs.add(dir);
        }
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                if (!dir.isEmpty()) {
                    dirs.add(dir.endsWith("/") ? dir : dir + "/");
                }
            }
        }
        return dirs.toArray(new String[0]);
    }
}
