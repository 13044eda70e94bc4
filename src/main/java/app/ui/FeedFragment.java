/*
 * Shows a paged feed in a RecyclerView for one course, or for all items when no course id is
 * given. The feed is loaded through FeedViewModel with this fragment as the listener, and results
 * come back through setView, which appends a page, or setLayoutForNoResult, which shows a message.
 * A swipe refresh and a scroll listener are attached for reloading and paging. Tapping an item
 * calls openFeedItem, which maps the item's numeric type to a screen and passes shared extras to
 * it. A stored preference flag decides which load call the first fetch uses, and the flag is reset
 * once it has been read.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.appx.core.R;
import com.appx.core.activity.FolderNewCourseDetailActivity;
import com.appx.core.activity.FullImageViewActivity;
import com.appx.core.activity.SliderCourseActivity;
import com.appx.core.activity.SliderTestSeriesActivity;
import com.appx.core.activity.StoreActivity;
import com.appx.core.activity.StreamingActivity;
import com.appx.core.activity.StudyMaterialActivity;
import com.appx.core.activity.WebViewActivity;
import com.appx.core.model.AllRecordModel;
import com.appx.core.model.FeedDataModel;
import com.appx.core.utils.StringUtils;
import com.appx.core.viewmodel.FeedViewModel;
import com.appx.core.viewmodel.VideoRecordViewModel;

import databinding.PollViews;

import java.util.ArrayList;
import java.util.List;

public class FeedFragment extends PagerSource implements listeners.FeedListener {

    /**
     * Holds this same instance, which is passed to the feed adapter as its listener.
     */
    public FeedFragment fragment;
    public PollViews binding;
    public FragmentActivity activity;
    public com.appx.core.adapter.FeedAdapter feedAdapter;
    public VideoRecordViewModel videoRecordViewModel;
    public String courseId;
    public FeedViewModel viewModel;
    /**
     * Cleared when a later page is appended or the no-result layout is shown.
     */
    public boolean mIsLoading = false;
    public boolean isFolderCourse = false;
    /**
     * Copy of the "prefernce_updated" preference, read once in onViewCreated.
     */
    public boolean open = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The root is cast to RelativeLayout when the binding is built, so the layout's root must
        // be of that type.
        View inflate = layoutInflater.inflate(2131558820, viewGroup, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first child that is missing.
        int id = R.id.noResult;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.noResult);
        if (textView != null) {
            id = R.id.noResultLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.noResultLayout);
            if (linearLayout != null) {
                id = R.id.recycleForumById;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycleForumById);
                if (recyclerView != null) {
                    id = R.id.sw;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.sw);
                    if (swipeRefreshLayout != null) {
                        this.binding = new PollViews((RelativeLayout) inflate, textView, linearLayout, recyclerView, swipeRefreshLayout);
                        return inflate;
                    }
                }
            }
        }
        // Reached when any of the four required children is absent. The message includes that
        // view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public void openFeedItem(FeedDataModel feedDataModel) {
        Intent intent;
        // The type string is parsed again for each comparison. A non-numeric type throws
        // NumberFormatException. Type 1 opens the course slider, 3 the test series, 2 study
        // material, 5 a link, 6 a recorded video, 7 the store and 10 a folder course. Type 0 opens
        // only when it has an image, and any other type opens nothing.
        if (Integer.parseInt(feedDataModel.getItemType()) == 1) {
            intent = new Intent(this.activity, SliderCourseActivity.class);
        } else if (Integer.parseInt(feedDataModel.getItemType()) == 3) {
            intent = new Intent(this.activity, SliderTestSeriesActivity.class);
        } else if (Integer.parseInt(feedDataModel.getItemType()) == 2) {
            intent = new Intent(this.activity, StudyMaterialActivity.class);
        } else if (Integer.parseInt(feedDataModel.getItemType()) == 5) {
            // A blank URL shows a toast and opens nothing.
            if (!StringUtils.isBlank(feedDataModel.getUrl())) {
                if (StringUtils.isAppLink(feedDataModel.getUrl())) {
                    Context context = this.getContext();
                    // The package name comes from a string resource. If that package has a launch
                    // intent, a VIEW intent is fired and the method returns early, so none of the
                    // shared extras below are added.
                    String packageName = StringUtils.getString(2132018772);
                    // open the link in the installed app when available
                    if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(feedDataModel.getUrl())));
                        return;
                    }
                    // When that package is not installed, the app link opens in WebViewActivity
                    // instead, which receives the shared extras.
                    intent = new Intent(this.activity, WebViewActivity.class);
                } else {
                    String url = feedDataModel.getUrl();
                    // URLs containing "wa.me" or "whatsapp.com" go to the WhatsApp helper, and no
                    // intent is started here.
                    if (!url.contains("wa.me") && !url.contains("whatsapp.com")) {
                        intent = new Intent(this.activity, WebViewActivity.class);
                    } else {
                        StringUtils.openWhatsAppLink(this.getContext(), feedDataModel.getUrl());
                        intent = null;
                    }
                }
            } else {
                Toast.makeText(this.getContext(), "Url is empty", Toast.LENGTH_SHORT).show();
                intent = null;
            }
        } else if (Integer.parseInt(feedDataModel.getItemType()) == 6) {
            // The selected video is stored in the view model before the streaming screen opens,
            // and the extra hides that screen's download buttons.
            this.videoRecordViewModel.setSelectedRecordVideo(new AllRecordModel(feedDataModel.getId(), feedDataModel.getTitle(), feedDataModel.getVideoUrl()));
            intent = new Intent(this.activity, StreamingActivity.class);
            intent.putExtra("hide_download_buttons", true);

        } else if (Integer.parseInt(feedDataModel.getItemType()) == 7) {
            intent = new Intent(this.activity, StoreActivity.class);
        } else if (Integer.parseInt(feedDataModel.getItemType()) == 10) {
            intent = new Intent(this.activity, FolderNewCourseDetailActivity.class);
        } else {
            intent = null;
            // Type 0 opens the full-image screen only when the image URL is not blank. Otherwise
            // intent stays null and the tap does nothing.
            if (Integer.parseInt(feedDataModel.getItemType()) == 0
                    && !StringUtils.isBlank(feedDataModel.getImageUrl())) {
                intent = new Intent(this.activity, FullImageViewActivity.class);
                intent.putExtra("image", feedDataModel.getImageUrl());
            }
        }

        // Every screen intent gets the same four extras. For example, item type "3" starts
        // SliderTestSeriesActivity with type "3", the item id, the URL and is_notification false.
        if (intent != null) {
            intent.putExtra("type", feedDataModel.getItemType());
            intent.putExtra("id", feedDataModel.getItemId());
            intent.putExtra("url", feedDataModel.getUrl());
            intent.putExtra("is_notification", false);
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models are scoped to this fragment.
        viewModel = new ViewModelProvider(this).get(FeedViewModel.class);
        videoRecordViewModel = new ViewModelProvider(this).get(VideoRecordViewModel.class);
        fragment = this;
        activity = this.getActivity();
        // If there are no arguments, the exception is caught and courseId stays null. The load
        // below treats a null id as blank.
        try {
            this.courseId = this.getArguments().getString("courseid");
            this.isFolderCourse = this.getArguments().getBoolean("isFolderCourse");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is read and then cleared before loading, so getFeedOnPrefernceChanges runs only
        // once each time the flag is set.
        this.open = this.prefs.getBoolean("prefernce_updated", false);
        this.feedAdapter = new com.appx.core.adapter.FeedAdapter(fragment);
        ((RecyclerView) this.binding.recyclerView).setLayoutManager(new LinearLayoutManager(this.getContext()));
        ((RecyclerView) this.binding.recyclerView).setAdapter(this.feedAdapter);
        if (this.open) {
            this.prefs.edit().putBoolean("prefernce_updated", false).apply();
            // A blank course id is sent as "-1", and the third argument is true in exactly that
            // case.
            this.viewModel.getFeedOnPrefernceChanges(StringUtils.isBlank(this.courseId) ? "-1" : this.courseId, this,
                    StringUtils.isBlank(this.courseId), 0, isFolderCourse);
        } else {
            this.viewModel.getFeed(StringUtils.isBlank(this.courseId) ? "-1" : this.courseId, this,
                    StringUtils.isBlank(this.courseId), 0, isFolderCourse);
        }

        ((SwipeRefreshLayout) this.binding.swipeRefreshLayout).setOnRefreshListener(new RefreshListener(this, 16));
        // RefreshListener and PagingScrollListener are shared with other fragments and are told
        // apart by their second argument.
        this.binding.recyclerView.addOnScrollListener(new PagingScrollListener(this, 6));
    }

    @Override
    public void setLayoutForNoResult(String s) {
        ((LinearLayout) this.binding.noResultLayout).setVisibility(View.VISIBLE);
        ((RecyclerView) this.binding.recyclerView).setVisibility(View.GONE);
        ((TextView) this.binding.noResult).setText(s);
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(false);
        // Cleared here too, so a failed load does not leave the loading state set.
        mIsLoading = false;
    }

    @Override
    public void setView(List list) {
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(false);
        // The empty state is shown only when the new list is empty and the adapter holds nothing.
        // An empty page that arrives after earlier pages still goes through the else branch, which
        // drops the last item and adds nothing.
        if (StringUtils.isListEmpty(list) && ((ArrayList) feedAdapter.items).size() == 0) {
            ((RecyclerView) this.binding.recyclerView).setVisibility(View.GONE);
            ((LinearLayout) this.binding.noResultLayout).setVisibility(View.VISIBLE);
        } else {
            ((RecyclerView) this.binding.recyclerView).setVisibility(View.VISIBLE);
            ((LinearLayout) this.binding.noResultLayout).setVisibility(View.GONE);
            // drop the last item before appending the new page
            if (((ArrayList) this.feedAdapter.items).size() != 0) {
                ArrayList items = (ArrayList) feedAdapter.items;
                // Example: with 11 items, index 10 is removed. The size is then 10, which is
                // exactly the removed position passed to notifyItemRemoved.
                items.remove(items.size() - 1);
                feedAdapter.notifyItemRemoved(((ArrayList) feedAdapter.items).size());
                // Cleared only when items already existed, so the first page leaves mIsLoading
                // unchanged.
                mIsLoading = false;
            }
            ((ArrayList) this.feedAdapter.items).addAll(list);
            // After the append, the whole list is redrawn rather than only the inserted range.
            this.feedAdapter.notifyDataSetChanged();
        }
    }
}
