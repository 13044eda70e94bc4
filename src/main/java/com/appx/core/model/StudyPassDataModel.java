package com.appx.core.model;

/**
 * A study pass, saved as JSON under the preference SELECTED_STUDYPASS; api_url is the path its
 * stacked courses are fetched from.
 */
public class StudyPassDataModel {
    private String id;
    private String api_url;

    public String getId() {
        return id;
    }

    public String getApiUrl() {
        return api_url;
    }
}
