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

    // ---- course cards (CourseClickListener) ----
    private String course_thumbnail;
    private String price;
    private String price_without_gst;
    private String mrp;
    private String test_series_id;

    public String getCourseThumbnail() {
        return course_thumbnail;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceWithoutGst() {
        return price_without_gst;
    }

    public String getMrp() {
        return mrp;
    }
    private String is_purchased;
    private java.util.Map<String, String> tab_titles;
    private java.util.List<CourseModel> sub_courses;

    public String getTest_series_id() {
        return test_series_id;
    }

    /** "1" when the user has bought the course; "0" when not, or when the answer does not say. */
    public String getIsPurchased() {
        return is_purchased == null ? "0" : is_purchased;
    }

    /** The course's own tab titles by tab kind (CourseDetailFragment); empty: the default tabs. */
    public java.util.Map<String, String> getTabTitles() {
        return tab_titles == null ? new java.util.HashMap<>() : tab_titles;
    }

    public java.util.List<CourseModel> getSubCourses() {
        return sub_courses == null ? new java.util.ArrayList<>() : sub_courses;
    }
}
