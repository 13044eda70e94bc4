package engine;

/** Stand-in for Glide's package-private EngineResource.ResourceListener. */
public interface ResourceListener {
}
