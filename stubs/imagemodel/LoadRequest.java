// Stand-in for Glide's ModelLoader.LoadData under the name MultiTaskHandler uses (fetcher, sourceKey of the real one).
package imagemodel;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

public class LoadRequest extends ModelLoader.LoadData<Object> {
    public LoadRequest(Key sourceKey, DataFetcher<Object> fetcher) {
        super(sourceKey, fetcher);
    }
}
