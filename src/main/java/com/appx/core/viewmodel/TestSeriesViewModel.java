package com.appx.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.appx.core.model.ListResponseModel;
import com.appx.core.model.OfflineTestFormModel;

import app.callbacks.OfflineTestFormCallback;
import app.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Test-series requests; answers go to the screen's callback.
 */
public class TestSeriesViewModel extends AndroidViewModel {

    public TestSeriesViewModel(@NonNull Application application) {
        super(application);
    }

    /** Posts the offline test registration form. */
    public void postOfflineTestData(OfflineTestFormModel form, OfflineTestFormCallback callback) {
        RetrofitClient.getInstance().getApi().postOfflineTestData(form).enqueue(new Callback<ListResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ListResponseModel<Object>> call, Response<ListResponseModel<Object>> response) {
                callback.onOfflineTestFormPosted(response.isSuccessful() ? response.body().getMessage() : response.message());
            }

            @Override
            public void onFailure(Call<ListResponseModel<Object>> call, Throwable t) {
                callback.onOfflineTestFormPosted(null);
            }
        });
    }
}
