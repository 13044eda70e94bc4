package com.appx.core.model;

/**
 * A course as the API sends it (Gson, names as in the JSON).
 */
public class CourseModel {
    private String id;
    private String course_name;
    private String exam_category;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return course_name;
    }

    public String getExamCategory() {
        return exam_category;
    }

    private String instructor_id;

    public String getInstructorId() {
        return instructor_id;
    }
}
