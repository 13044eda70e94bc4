// Stand-in for Fetch2's Download (Fetch2 is not served): a download as the listener events carry it (see Y3.e_2).
package X3;

public interface a_2 {
}
