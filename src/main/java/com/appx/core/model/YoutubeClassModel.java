/*
 * Parses one YouTube class from the API: its title and, from the key video_id, the video's id.
 */
package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

public class YoutubeClassModel {
    private String title;
    @SerializedName("video_id")
    private String videoId;

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }
}
