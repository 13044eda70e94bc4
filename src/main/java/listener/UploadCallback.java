package listener;

/**
 * Hears that ImageHelperViewModel uploaded a file, and where it is now.
 */
public interface UploadCallback {
    void uploadedSuccessfully(String path);
}
