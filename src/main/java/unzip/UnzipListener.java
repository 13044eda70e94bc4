package unzip;

import X3.a_2;

/**
 * Told on the main thread whether a downloaded zip was extracted.
 */
public interface UnzipListener {
    void onUnzipResult(boolean success, a_2 download);
}
