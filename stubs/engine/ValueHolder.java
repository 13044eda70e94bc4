package engine;

/** Stand-in for a shrinker-merged seven-slot holder (here Glide's Engine.EngineJobFactory, package-private). */
public class ValueHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
