package com.appx.core.model;

import java.io.Serializable;

/**
 * A doubt as the doubt screens show it (the doubt node's fields; the id is the node's key).
 */
public class DoubtListDataModel implements Serializable {
    private String id;
    private String examId;
    private String userName;
    private String datetime;
    private String doubt;
    private String image;
    private String audio;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExamId() {
        return examId;
    }

    public String getUserName() {
        return userName;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getDoubt() {
        return doubt;
    }

    public String getImage() {
        return image;
    }

    public String getAudio() {
        return audio;
    }
}
