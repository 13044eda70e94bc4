package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.appx.core.model.FeedDataModel;

import java.util.List;

import app.network.RetrofitClient;
import listeners.FeedListener;

/**
 * Feed pages from the API, from the item at start on; course "-1" is the general feed. A page (also an
 * empty one) goes to setView; an error or no answer to setLayoutForNoResult with its message.
 */
public class FeedViewModel extends ViewModel {

    public void getFeed(String courseId, FeedListener listener, boolean general, int start, boolean isFolderCourse) {
        fetch(courseId, listener, start, 0);
    }

    /** The same page, asked for again after the user changed the preferences the feed depends on. */
    public void getFeedOnPrefernceChanges(String courseId, FeedListener listener, boolean general, int start, boolean isFolderCourse) {
        fetch(courseId, listener, start, 1);
    }

    private void fetch(String courseId, FeedListener listener, int start, int refresh) {
        RetrofitClient.getInstance().getApi().getFeed(courseId, start, refresh).enqueue(new ListAnswer<FeedDataModel>() {
            @Override
            protected void onList(List<FeedDataModel> items) {
                listener.setView(items);
            }

            @Override
            protected void onNone(String message) {
                listener.setLayoutForNoResult(message);
            }
        });
    }
}
