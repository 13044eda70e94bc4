// Stand-in for Glide's DiskCacheStrategy under the name MultiTaskHandler uses: it asks the real strategy.
package imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class CacheStrategy {
    private final DiskCacheStrategy strategy;

    public CacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public boolean isDataCacheable(DataSource dataSource) {
        return strategy.isDataCacheable(dataSource);
    }
}
