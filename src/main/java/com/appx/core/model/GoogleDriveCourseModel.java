package com.appx.core.model;

/**
 * A Google-Drive course as the API sends it (Gson, names as in the JSON).
 */
public class GoogleDriveCourseModel {
    private String id;
    private String title;
    private String sub_exam_category;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubExamCategory() {
        return sub_exam_category;
    }
}
