// Stand-in for the Facebook SDK's ViewIndexer: app indexing sends nothing here; schedule() only marks it running.
package e2;

public class l_2 {
    public boolean scheduled;

    public void t() {
        scheduled = true;
    }
}
