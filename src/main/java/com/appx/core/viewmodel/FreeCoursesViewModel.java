package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.appx.core.model.VideoModel;

import java.util.List;

import app.callbacks.VideoCallback;
import app.network.RetrofitClient;

/**
 * The free classes from the API: an exam's live and upcoming videos go to showVideos; an error or no
 * answer to noData.
 */
public class FreeCoursesViewModel extends ViewModel {

    public void getLiveAndUpcomingVideos(String examId, VideoCallback callback) {
        RetrofitClient.getInstance().getApi().getLiveAndUpcomingVideos(examId).enqueue(new ListAnswer<VideoModel>() {
            @Override
            protected void onList(List<VideoModel> items) {
                callback.showVideos(items);
            }

            @Override
            protected void onNone(String message) {
                callback.noData();
            }
        });
    }
}
