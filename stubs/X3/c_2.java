// Stand-in for Fetch2's Error: why a download failed.
package X3;

public enum c_2 {
    REQUEST_NOT_SUCCESSFUL,
    CONNECTION_FAILED
}
