package com.appx.core.model;

/**
 * A comment on a doubt as the API sends it; image, audio and video are urls, "" when none.
 */
public class DoubtCommentDataModel {
    private String id;
    private String userId;
    private String userName;
    private String comment;
    private String image;
    private String audio;
    private String videoUrl;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public String getImage() {
        return image;
    }

    public String getAudio() {
        return audio;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
