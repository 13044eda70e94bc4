package com.appx.core.model;

/**
 * An exam that doubts are asked under (the saved DOUBT_EXAMS list).
 */
public class DoubtExamDataModel {
    private String id;
    private String examName;

    public String getId() {
        return id;
    }

    public String getExamName() {
        return examName;
    }
}
