package com.appx.core.model;

/**
 * A course category as the API sends it (Gson, names as in the JSON).
 */
public class CourseCategoryItem {
    private String exam_category;

    public String getExamCategory() {
        return exam_category;
    }
}
