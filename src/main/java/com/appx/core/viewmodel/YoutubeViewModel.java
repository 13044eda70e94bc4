package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

import app.network.RetrofitClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The player's link to the API: reports a YouTube API key's quota.
 */
public class YoutubeViewModel extends ViewModel {

    /** Posts the key's quota ("0": used up); the answer is not needed. */
    public void postYoutubeQuota(String apiKey, String quota) {
        RetrofitClient.getInstance().getApi().postYoutubeQuota(apiKey, quota).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
