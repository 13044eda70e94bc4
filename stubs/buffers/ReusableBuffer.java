package buffers;

/** Stand-in for Glide's DiskCacheWriteLocker.WriteLock (package-private): a poolable lock object. */
public class ReusableBuffer {
}
