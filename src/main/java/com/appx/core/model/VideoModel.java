package com.appx.core.model;

/**
 * A live or upcoming class video as the API sends it (Gson, names as in the JSON).
 */
public class VideoModel {
    private String title;

    public String getTitle() {
        return title;
    }
}
