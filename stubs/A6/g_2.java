// Stand-in for Play Billing's query time-out task; the stand-in client answers at once, so it never runs.
package A6;

public class g_2 implements Runnable {

    public g_2(int kind, Object client, Object listener, boolean unused) {
    }

    @Override
    public void run() {
    }
}
