package listeners;

import com.appx.core.model.FeedDataModel;

import java.util.List;

/**
 * The feed screen: receives feed pages (FeedViewModel) and opens the items chosen in the list (FeedAdapter).
 */
public interface FeedListener {
    void setView(List list);

    void setLayoutForNoResult(String message);

    void openFeedItem(FeedDataModel item);
}
