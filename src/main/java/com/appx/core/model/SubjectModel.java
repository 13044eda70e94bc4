package com.appx.core.model;

/**
 * A subject of a course as the API sends it (Gson, names as in the JSON).
 */
public class SubjectModel {
    private String id;
    private String subject_name;

    public String getId() {
        return id;
    }

    public String getSubjectName() {
        return subject_name;
    }
}
