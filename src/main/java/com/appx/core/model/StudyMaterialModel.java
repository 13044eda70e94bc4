package com.appx.core.model;

/**
 * A study material as the API sends it (Gson, names as in the JSON).
 */
public class StudyMaterialModel {
    private String id;
    private String title;
    private String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /** The title, as a search screen lists it. */
    @Override
    public String toString() {
        return title;
    }
}
