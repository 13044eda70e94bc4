// Stand-in for Glide's SourceGenerator (package-private there): its current load, the engine callback, the disk cache
// strategy and the data waiting to be cached.
package imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

public class SourceFetchGenerator {
    public ModelLoader.LoadData<?> loadData;
    public final Callback callback;
    public final Key originalKey;
    public final Helper helper;
    public Object dataToCache;

    public SourceFetchGenerator(Callback callback, Key originalKey, DiskCacheStrategy diskCacheStrategy) {
        this.callback = callback;
        this.originalKey = originalKey;
        this.helper = new Helper(diskCacheStrategy);
    }

    /** The engine's FetcherReadyCallback. */
    public interface Callback {
        void onFetchFailed(Key attemptedKey, Exception e, DataFetcher fetcher, DataSource dataSource);

        void onFetchReady(Key sourceKey, Object data, DataFetcher fetcher, DataSource dataSource, Key attemptedKey);

        void reschedule();
    }

    /** The decode helper's settings. */
    public static final class Helper {
        public final DiskCacheStrategy diskCacheStrategy;

        Helper(DiskCacheStrategy diskCacheStrategy) {
            this.diskCacheStrategy = diskCacheStrategy;
        }
    }
}
