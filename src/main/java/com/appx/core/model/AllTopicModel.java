package com.appx.core.model;

/**
 * A topic of a subject as the API sends it (Gson, names as in the JSON).
 */
public class AllTopicModel {
    private String topicid;

    public String getTopicid() {
        return topicid;
    }
}
