/*
 * Keeps per-key lists of downloads as JSON arrays in the app's preferences. Each change reads the
 * whole list, edits it in memory and writes it back, so the stored text is the only state the
 * methods share.
 */
package com.appx.core.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.appx.core.AppxApplication;
import com.appx.core.model.NewDownloadModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.data.prefs.AppSettings;

/**
 * The saved download lists ("PDF_DOWNLOAD_LIST", "VIDEO_DOWNLOAD_LIST"): JSON lists in the app's preferences.
 */
public class DownloadViewModel extends ViewModel {
    /**
     * Fetched once when the view model is built; every method reads and writes through this same
     * object.
     */
    private final SharedPreferences preferences = AppSettings.getPreferences(AppxApplication.getInstance());

    public List<NewDownloadModel> getDownloadList(String listKey) {
        List<NewDownloadModel> list = new Gson().fromJson(preferences.getString(listKey, "[]"),
                new TypeToken<List<NewDownloadModel>>() { }.getType());
        // A missing key reads as "[]" and gives an empty list; the null check covers stored text
        // that Gson parses to null, so callers can always add to the result.
        return list == null ? new ArrayList<>() : list;
    }

    /** The saved download of this link, null if there is none. */
    public NewDownloadModel findDownload(String url, String listKey) {
        for (NewDownloadModel model : getDownloadList(listKey)) {
            // The url must not be null; an entry with a null link never matches, and with
            // duplicates the earliest one wins.
            if (url.equals(model.getDownloadLink())) {
                return model;
            }
        }
        return null;
    }

    public void addFileToDownloadList(NewDownloadModel model, String listKey) {
        List<NewDownloadModel> list = getDownloadList(listKey);
        // Nothing checks for an existing entry, so adding a link twice stores it twice.
        list.add(model);
        preferences.edit().putString(listKey, new Gson().toJson(list)).apply();
    }

    public void deleteFileFromDownloadList(String url, String listKey) {
        List<NewDownloadModel> list = getDownloadList(listKey);
        // Drops every entry with this link, not only the first.
        list.removeIf(model -> url.equals(model.getDownloadLink()));
        preferences.edit().putString(listKey, new Gson().toJson(list)).apply();
    }
}
