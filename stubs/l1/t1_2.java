// Stand-in for an unknown library class that only a_2's branch 10 names (it casts its target to it).
package l1;

public class t1_2 {
}
