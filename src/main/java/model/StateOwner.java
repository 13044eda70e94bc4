package model;

/** Something that is active or not. */
public class StateOwner {
    public boolean active;
}
