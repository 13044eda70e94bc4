/*
 * Shows a list of recent items after checking for a network connection. onViewCreated looks up the
 * views, hides the no-connection layout and calls loadItems. When online, loadItems sends a
 * request through the shared Retrofit client with RecentCoursesCallback as its handler; when
 * offline, it shows an error message instead. loadItems reads the views found in onViewCreated, so
 * it must not run before them.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.network.RetrofitClient;
import com.appx.core.adapter.RecentAdapter;
import com.appx.core.utils.StringUtils;

import java.util.HashMap;
import java.util.List;

public class RecentListFragment extends PagerSource {

    public RecyclerView recyclerView;
    public RecentAdapter adapter;
    public TextView errorText;
    public TextView statusText;
    public SwipeRefreshLayout swipeRefresh;
    public List items;
    public LinearLayout noConnectionLayout;

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container but not attached to it.
        return layoutInflater.inflate(2131558857, container, false);
    }

    public RecentListFragment() {}

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All of these lookups must succeed before loadItems runs, since it uses the views without
        // null checks.
        recyclerView = view.findViewById(2131362480);
        recyclerView.setHasFixedSize(true);
        errorText = view.findViewById(2131362486);
        statusText = view.findViewById(2131362485);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefresh = view.findViewById(2131362487);
        noConnectionLayout = view.findViewById(2131363296);
        noConnectionLayout.setVisibility(View.GONE);

        loadItems();

        swipeRefresh.setOnRefreshListener(new RefreshListener(this, 9));
    }

    public final void loadItems() {
        // Online: the spinner and status text show, and the list and error text stay hidden, until
        // the callback acts on the response.
        if (StringUtils.isOnline(getContext())) {
            swipeRefresh.setRefreshing(true);
            statusText.setText(getContext().getResources().getString(2132018294));
            recyclerView.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);

            HashMap<String, String> map = new HashMap<>();
            map.put("start", "-1");
            map.put("type", "10");

            // The request is enqueued asynchronously, so this method returns before any result
            // arrives.
            RetrofitClient.getInstance().getApi().getRecentCourses(map).enqueue(new RecentCoursesCallback(this, 0));
        } else {
            // Offline: no request is sent; the spinner stops and only the error text stays
            // visible.
            swipeRefresh.setRefreshing(false);
            errorText.setText(getContext().getResources().getString(2132018136));
            statusText.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
