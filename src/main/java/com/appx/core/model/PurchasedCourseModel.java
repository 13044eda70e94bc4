package com.appx.core.model;

/**
 * A purchased course (Gson, names as in the JSON); an extension price of "-1" offers no extension.
 */
public class PurchasedCourseModel {
    private String course_name;
    private String extended_validity_price;

    public String getCourseName() {
        return course_name;
    }

    public String getExtendedValidityPrice() {
        return extended_validity_price;
    }

    public void setExtendedValidityPrice(String price) {
        this.extended_validity_price = price;
    }
}
