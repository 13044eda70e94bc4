// Stand-in for the Facebook SDK's CodelessMatcher: no event bindings come from the Graph stand-in, so a pass matches nothing.
package e2;

public class h {
    public int passes;

    public void l() {
        passes++;
    }
}
