package com.appx.core.model;

/**
 * A study material as the API sends it (Gson, names as in the JSON).
 */
public class StudyMaterialModel {
    private String title;

    public String getTitle() {
        return title;
    }
}
