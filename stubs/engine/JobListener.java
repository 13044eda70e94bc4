package engine;

/** Stand-in for Glide's package-private EngineJobListener. */
public interface JobListener {
}
