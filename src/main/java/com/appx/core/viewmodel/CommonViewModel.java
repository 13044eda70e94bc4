package com.appx.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;

import app.data.prefs.AppSettings;
import app.network.RetrofitClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view model that all screens share (PagerSource.commonViewModel): the app's social links from its
 * settings, and requests that belong to no one screen.
 */
public class CommonViewModel extends AndroidViewModel {

    public CommonViewModel(@NonNull Application application) {
        super(application);
    }

    /** The SOCIAL_LINKS setting; empty when there is none. */
    public List<String> getSocialLinks() {
        return AppSettings.isConfigLoaded() && AppSettings.getConfig().SOCIAL_LINKS != null
                ? AppSettings.getConfig().SOCIAL_LINKS : new ArrayList<>();
    }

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
