package com.appx.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.List;

import app.data.prefs.AppSettings;

/**
 * What many screens share: here the app's social links from its settings.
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
}
