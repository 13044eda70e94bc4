/*
 * Loads videos for one exam id taken from the fragment arguments and shows them in a
 * swipe-to-refresh list. onCreateView inflates and binds the layout by hand. onViewCreated sets up
 * the list, shows the wait dialog and asks FreeCoursesViewModel for the videos, passing this
 * fragment as the callback. showVideos then fills a VideoListAdapter, or hands off to noData when
 * the list is empty. Both result paths dismiss the wait dialog and stop the refresh spinner.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.callbacks.FreeCoursesCallback;
import app.callbacks.VideoCallback;
import app.databinding.FragmentFreeCoursesBinding;
import com.appx.core.adapter.VideoListAdapter;
import com.appx.core.viewmodel.FreeCoursesViewModel;
import com.appx.core.viewmodel.VimeoVideoViewModel;
import logging.ErrorLogger;

import java.util.List;

public class FreeCoursesFragment extends PagerSource implements FreeCoursesCallback, VideoCallback {

    public FragmentFreeCoursesBinding binding;
    public FreeCoursesViewModel viewModel;
    /**
     * Read from the "examid" argument; null when that key is absent, and passed unchanged to the
     * view model.
     */
    public String examId;
    public Context context;
    public VimeoVideoViewModel videoViewModel;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Held from attach until onDetach clears it.
        this.context = context;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root gets no layout params from the container.
        View inflated = layoutInflater.inflate(2131559354, null, false);

        // binds the layout's views, failing on the first one that is missing
        int id = 2131362480;
        // id is updated before each lookup, so when the chain stops at a null view the exception
        // below names that view's resource.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflated, 2131362480);
        if (recyclerView != null) {
            id = 2131362485;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(inflated, 2131362485);
            if (loadingText != null) {
                id = 2131362486;
                TextView errorText = (TextView) ViewBindings.findChildViewById(inflated, 2131362486);
                if (errorText != null) {
                    id = 2131363287;
                    ImageView noConnectionImage = (ImageView) ViewBindings.findChildViewById(inflated, 2131363287);
                    if (noConnectionImage != null) {
                        id = 2131363288;
                        RelativeLayout noConnectionLayout = (RelativeLayout) ViewBindings.findChildViewById(inflated, 2131363288);
                        if (noConnectionLayout != null) {
                            id = 2131363289;
                            TextView noDataText = (TextView) ViewBindings.findChildViewById(inflated, 2131363289);
                            if (noDataText != null) {
                                id = 2131364077;
                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflated, 2131364077);
                                if (swipeRefresh != null) {
                                    // Reached only when all seven lookups succeed; the cast
                                    // requires the layout's top view to be a ConstraintLayout.
                                    ConstraintLayout root = (ConstraintLayout) inflated;
                                    binding = new FragmentFreeCoursesBinding(root, recyclerView, errorText, noConnectionImage, noConnectionLayout, noDataText, swipeRefresh);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(id)));
    }

    @Override
    public final void onDetach() {
        // Cleared before super.onDetach, so the fragment keeps no reference to a host it has left.
        context = null;
        super.onDetach();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires an arguments bundle; without one, getArguments() returns null and this line
        // throws.
        examId = getArguments().getString("examid");

        FragmentActivity activity = getActivity();
        // Scoped to the activity, so it is shared with other fragments of the same activity,
        // whereas viewModel below is scoped to this fragment.
        videoViewModel = new ViewModelProvider(activity).get(VimeoVideoViewModel.class);
        viewModel = new ViewModelProvider(this).get(FreeCoursesViewModel.class);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        binding.swipeRefresh.setOnRefreshListener(new RefreshListener(this, 18));

        // The dialog opened here is closed by showVideos or noData, whichever the load ends in.
        showPleaseWaitDialog();
        viewModel.getLiveAndUpcomingVideos(examId, this);
    }

    @Override
    public final void onFreeListLoaded(List list) {}

    @Override
    public final void noData() {
        dismissPleaseWaitDialog();
        ErrorLogger.log();
        binding.swipeRefresh.setRefreshing(false);
        binding.emptyLayout.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.statusView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void onPurchasedListLoaded(List list) {}

    @Override
    public final void showVideos(List videos) {
        // A null list throws here. An empty list is treated as no data, which also dismisses the
        // dialog.
        if (videos.isEmpty()) {
            noData();
            return;
        }

        dismissPleaseWaitDialog();
        binding.swipeRefresh.setRefreshing(false);
        // This is the reverse of noData: the list and status view are shown and both empty views
        // are hidden.
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.emptyView.setVisibility(View.GONE);
        binding.statusView.setVisibility(View.VISIBLE);

        FragmentActivity activity = getActivity();
        // The new adapter's fields are set directly before it is attached, and each call replaces
        // the previous adapter.
        VideoListAdapter adapter = new VideoListAdapter(4);
        adapter.activity = activity;
        adapter.items = videos;
        adapter.listener = this;

        binding.recyclerView.setAdapter(adapter);
    }
}
