package com.appx.core.model;

/**
 * A recorded video that the player (StreamingActivity) plays.
 */
public class AllRecordModel {
    private final String id;
    private final String title;
    private final String fileLink;

    public AllRecordModel(String id, String title, String fileLink) {
        this.id = id;
        this.title = title;
        this.fileLink = fileLink;
    }
}
