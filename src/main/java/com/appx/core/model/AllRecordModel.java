package com.appx.core.model;

/**
 * A recorded video: id, title and its video url (Gson, names as in the JSON).
 */
public class AllRecordModel {
    private String id;
    private String title;
    private String video_url;

    public AllRecordModel(String id, String title, String videoUrl) {
        this.id = id;
        this.title = title;
        this.video_url = videoUrl;
    }
}
