/*
 * Loads current affairs into the SwipeListFragment's list and opens a tapped item's URL with an
 * ACTION_VIEW intent. load empties caList and enqueues the same API call as
 * CurrentAffairsFragment, but with a ResponseHandler of kind 1. showEmptyState swaps the list for
 * the no-data message.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.appx.core.R;
import com.appx.core.adapter.CurrentAffairsAdapter;
import com.appx.core.model.CaModel;

import java.util.ArrayList;
import java.util.List;

import app.network.RetrofitClient;

/**
 * Daily current affairs: the current-affairs items of type "1"; a tap opens the item's page.
 */
public class DailyCurrentAffairsFragment extends SwipeListFragment {
    public final List<CaModel> caList = new ArrayList<>();
    public CurrentAffairsAdapter adapter;
    /**
     * The item's URL string is parsed as-is into the view intent.
     */
    public final CurrentAffairsAdapter.ItemListener itemListener =
            item -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));

    /**
     * Static and taking the fragment, so a caller holding the fragment can switch it to the empty
     * state. It hides both the list and the no-network layout, leaving only the message.
     */
    public static void showEmptyState(DailyCurrentAffairsFragment fragment) {
        fragment.noDataText.setText(fragment.activity.getString(R.string.no_data_text));
        fragment.noDataText.setVisibility(View.VISIBLE);
        fragment.noNetworkLayout.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void load() {
        swipeRefreshLayout.setRefreshing(true);
        // Cleared before the request, so a refresh does not append to the previous items.
        caList.clear();
        RetrofitClient.getInstance().getApi().getCurrentAffairs().enqueue(new ResponseHandler(this, 1));
    }
}
