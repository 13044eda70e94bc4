package state;

/** Tells whether what it holds is active. */
public interface ActiveCheck {
    boolean isActive();
}
