/*
 * Supplies SwipeListFragment's load. On first display and on every pull, it shows the refresh
 * indicator and queues the YouTube-class request, whose answer goes to ResponseHandler with type
 * 5.
 */
package app.ui;

import com.appx.core.adapter.YoutubeClassAdapter;
import com.appx.core.model.YoutubeClassModel;

import java.util.List;

import app.network.RetrofitClient;

/**
 * The YouTube classes; a tap plays the class.
 */
public class YoutubeClassFragment extends SwipeListFragment {
    public List<YoutubeClassModel> classList;
    public YoutubeClassAdapter adapter;

    @Override
    public void load() {
        swipeRefreshLayout.setRefreshing(true);
        RetrofitClient.getInstance().getApi().getYoutubeClasses().enqueue(new ResponseHandler(this, 5));
    }
}
