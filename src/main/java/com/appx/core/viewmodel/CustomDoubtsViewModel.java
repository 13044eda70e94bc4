package com.appx.core.viewmodel;

import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModel;

import com.appx.core.AppxApplication;
import com.appx.core.model.AddDoubtCommentModel;
import com.appx.core.model.AllRecordModel;
import com.google.gson.Gson;

import app.data.prefs.AppSettings;
import app.network.RetrofitClient;
import listener.DoubtCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The doubt screens' link to the API: the exams, a doubt's comments, adding and deleting one; and the video chosen to play.
 */
public class CustomDoubtsViewModel extends ViewModel {

    /** The comments go to the callback; null when they could not be loaded. */
    public void getDoubtComments(DoubtCallback callback, String doubtId) {
        RetrofitClient.getInstance().getApi().getDoubtComments(doubtId).enqueue(answer(response -> callback.setDoubtComments(
                response != null && response.isSuccessful() && response.body() != null ? response.body().getData() : null)));
    }

    /** The exams that doubts are asked under go to the callback; nothing when they could not be loaded. */
    public void getDoubtExams(DoubtCallback callback) {
        RetrofitClient.getInstance().getApi().getDoubtExams().enqueue(ListAnswer.of(exams -> {
            if (exams != null) {
                callback.setDoubtExams(exams);
            }
        }));
    }

    public void addNewDoubtComment(DoubtCallback callback, AddDoubtCommentModel comment) {
        RetrofitClient.getInstance().getApi().addDoubtComment(comment)
                .enqueue(answer(response -> callback.doubtAddedSuccessfully(response != null && response.isSuccessful())));
    }

    public void deleteDoubtComment(DoubtCallback callback, String commentId) {
        RetrofitClient.getInstance().getApi().deleteDoubtComment(commentId)
                .enqueue(answer(response -> callback.doubtDeletedSuccessfully(response != null && response.isSuccessful())));
    }

    /** Kept (as JSON, SELECTED_RECORD_VIDEO in the app's preferences) for the player. */
    public void setSelectedRecordVideo(AllRecordModel record) {
        AppSettings.getPreferences(AppxApplication.getInstance()).edit()
                .putString("SELECTED_RECORD_VIDEO", new Gson().toJson(record)).apply();
    }

    /** Hands the response on; null when the request failed. */
    private static <T> Callback<T> answer(Consumer<Response<T>> done) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                done.accept(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                done.accept(null);
            }
        };
    }
}
