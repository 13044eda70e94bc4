package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

import app.network.RetrofitClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view model that all screens share (PagerSource.commonViewModel): requests that belong to no one
 * screen.
 */
public class CommonViewModel extends ViewModel {

    /** Records a demo lead for the course; the answer is not shown. */
    public void postDemoLeads(String courseId, String type, String source) {
        RetrofitClient.getInstance().getApi().postDemoLead(courseId, type, source).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
