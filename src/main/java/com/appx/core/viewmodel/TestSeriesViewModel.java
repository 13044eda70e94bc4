/*
 * Serves the test-series screens: one-shot API requests whose answers go to the caller's listener
 * or callback, plus two pieces of state. The chosen subjective test is kept as JSON in
 * preferences, so it outlives this view model. The quiz test and answer sit in fields and must be
 * set before submitQuiz, which posts the scored attempt to submittedAttempt.
 */
package com.appx.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.appx.core.model.ListResponseModel;
import com.appx.core.model.OfflineTestFormModel;
import com.appx.core.model.TestAttemptModel;
import com.appx.core.model.TestTitleModel;
import com.google.gson.Gson;

import java.util.List;

import app.callbacks.OfflineTestFormCallback;
import app.data.prefs.AppSettings;
import app.network.ApiService;
import app.network.RetrofitClient;
import app.ui.TestSeriesListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Test-series requests; answers go to the screen's callback.
 */
public class TestSeriesViewModel extends AndroidViewModel {

    /**
     * Being an AndroidViewModel gives getApplication, the context used for the preferences below.
     */
    public TestSeriesViewModel(@NonNull Application application) {
        super(application);
    }

    /** Posts the offline test registration form. */
    public void postOfflineTestData(OfflineTestFormModel form, OfflineTestFormCallback callback) {
        RetrofitClient.getInstance().getApi().postOfflineTestData(form).enqueue(new Callback<ListResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ListResponseModel<Object>> call, Response<ListResponseModel<Object>> response) {
                // A success passes the body's own message and an error status passes the HTTP
                // status text; null means no answer arrived at all.
                callback.onOfflineTestFormPosted(response.isSuccessful() ? response.body().getMessage() : response.message());
            }

            @Override
            public void onFailure(Call<ListResponseModel<Object>> call, Throwable t) {
                callback.onOfflineTestFormPosted(null);
            }
        });
    }

    // ---- ClickDispatcher's test screens ----

    public static final String SELECTED_TEST_SUBJECTIVE = "SELECTED_TEST_SUBJECTIVE";

    /** The scored attempt that submitQuiz got back. */
    public final MutableLiveData<TestAttemptModel> submittedAttempt = new MutableLiveData<>();
    /**
     * Null until setQuizTest; submitQuiz reads its id.
     */
    private TestTitleModel quizTest;
    /**
     * Empty until setQuizAnswer; submitting earlier sends the empty strings as they are.
     */
    private String quizAnswer = "";
    private String quizRemark = "";

    private static ApiService api() {
        return RetrofitClient.getInstance().getApi();
    }

    private static <T> T first(List<T> items) {
        // Null and empty lists both give null, which is how the callers below report "none".
        return items == null || items.isEmpty() ? null : items.get(0);
    }

    public void getTestSeriesCategories(TestSeriesListener listener) {
        // ListAnswer.of turns an error into null, so the listener must accept null as well as a
        // list.
        api().getTestSeriesCategories().enqueue(ListAnswer.of(listener::setTestSeriesCategories));
    }

    /** The tests of a category (null: all). */
    public void getTestTitles(TestSeriesListener listener, String category) {
        api().getTestTitles(category).enqueue(ListAnswer.of(listener::setTestTitles));
    }

    /** The user's attempt of the test; null when there is none or it cannot be fetched. */
    public void getTestAttempt(TestSeriesListener listener, TestTitleModel test) {
        // Asks for the attempts of this test's id and keeps only the first.
        api().getTestAttempt(test.getId()).enqueue(ListAnswer.of(attempts -> listener.setTestAttempt(first(attempts))));
    }

    public void getSubjectiveResult(TestSeriesListener listener) {
        // Uses the test saved by setSelectedTestSubjective, so that must be called first; it uses
        // the same attempt request as getTestAttempt.
        api().getTestAttempt(getSelectedTestSubjective().getId())
                .enqueue(ListAnswer.of(results -> listener.setSubjectiveResult(first(results))));
    }

    public void setSelectedTestSubjective(TestTitleModel test) {
        // Saved under the public key, where other screens can read the same JSON.
        AppSettings.getPreferences(getApplication()).edit().putString(SELECTED_TEST_SUBJECTIVE, new Gson().toJson(test)).apply();
    }

    public TestTitleModel getSelectedTestSubjective() {
        // With nothing saved the stored text is null, and Gson returns null for it.
        return new Gson().fromJson(AppSettings.getPreferences(getApplication()).getString(SELECTED_TEST_SUBJECTIVE, null), TestTitleModel.class);
    }

    /** The test being answered, and its answer. */
    public void setQuizTest(TestTitleModel test) {
        quizTest = test;
    }

    public void setQuizAnswer(String answer, String remark) {
        // The remark travels with the answer into submitQuiz.
        quizAnswer = answer;
        quizRemark = remark;
    }

    public void submitQuiz() {
        // Sends whatever the fields hold at the moment of the call.
        api().submitQuiz(quizTest.getId(), quizAnswer, quizRemark).enqueue(ListAnswer.of(attempts -> {
            // An error or empty answer leaves submittedAttempt unchanged, so observers are
            // notified only of successful submissions.
            if (first(attempts) != null) {
                submittedAttempt.setValue(first(attempts));
            }
        }));
    }
}
