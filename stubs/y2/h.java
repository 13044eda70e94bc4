// Stand-in for the Facebook login's device-auth dialog: the Graph stand-in answers no data, so a poll finds no login.
package y2;

public class h {
    public int polls;

    public void z1() {
        polls++;
    }
}
