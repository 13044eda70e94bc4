package com.appx.core.viewmodel;

import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModel;

import com.appx.core.model.ListResponseModel;

import java.util.List;

import app.network.RetrofitClient;
import listeners.RecordedListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Recorded content of a course from the API: its subjects, a subject's topics and a topic's concepts,
 * answered to the screen's RecordedListener.
 */
public class RecordedViewModel extends ViewModel {

    /** Subjects go to setCourseSubjects; an error answer or a failure to setLayoutForNoResult with its text. */
    public void getCourseSubjects(String courseId, RecordedListener listener) {
        listener.loading(true);
        enqueue(RetrofitClient.getInstance().getApi().getCourseSubjects(courseId), response -> {
            listener.loading(false);
            if (response.isSuccessful() && response.body() != null) {
                listener.setCourseSubjects(response.body().getData());
            } else {
                listener.setLayoutForNoResult(response.message());
            }
        }, t -> {
            listener.loading(false);
            listener.setLayoutForNoResult(t.getMessage());
        });
    }

    /** The topics go to setAllTopics, null on an error. */
    public void getAllTopics(String courseId, String subjectId, RecordedListener listener) {
        enqueue(RetrofitClient.getInstance().getApi().getAllTopics(courseId, subjectId),
                response -> listener.setAllTopics(dataOf(response)), t -> listener.setAllTopics(null));
    }

    /** The concepts go to setAllConcept, null on an error. */
    public void getAllConcepts(String courseId, String subjectId, String topicId, RecordedListener listener) {
        enqueue(RetrofitClient.getInstance().getApi().getAllConcepts(courseId, subjectId, topicId),
                response -> listener.setAllConcept(dataOf(response)), t -> listener.setAllConcept(null));
    }

    private static <T> List<T> dataOf(Response<ListResponseModel<T>> response) {
        return response.isSuccessful() && response.body() != null ? response.body().getData() : null;
    }

    private static <T> void enqueue(Call<T> call, Consumer<Response<T>> answer, Consumer<Throwable> failure) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                answer.accept(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                failure.accept(t);
            }
        });
    }
}
