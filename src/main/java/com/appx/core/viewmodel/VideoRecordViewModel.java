package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

import com.appx.core.AppxApplication;
import com.appx.core.model.AllRecordModel;
import com.google.gson.Gson;

import app.data.prefs.AppSettings;

/**
 * The video chosen to play: kept in the app's preferences (SELECTED_RECORD_VIDEO, as JSON), where the
 * player screen finds it.
 */
public class VideoRecordViewModel extends ViewModel {

    public static final String SELECTED_RECORD_VIDEO = "SELECTED_RECORD_VIDEO";

    public void setSelectedRecordVideo(AllRecordModel record) {
        AppSettings.getPreferences(AppxApplication.getInstance()).edit()
                .putString(SELECTED_RECORD_VIDEO, new Gson().toJson(record)).apply();
    }
}
