// Stand-in for an unnamed class that the shrinker placed in recyclerview's package; only BasePagerLayout extends it.
package androidx.recyclerview.widget;

public abstract class U_2 {
}
