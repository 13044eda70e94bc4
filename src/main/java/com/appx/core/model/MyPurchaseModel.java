package com.appx.core.model;

import java.util.List;

/**
 * A purchase as the API sends it (Gson, names as in the JSON): the item, its type ("1": a course) and
 * the courses it gives.
 */
public class MyPurchaseModel {
    private String itemid;
    private String itemtypeid;
    private List<PurchasedCourseModel> course;

    public String getItemid() {
        return itemid;
    }

    public String getItemtypeid() {
        return itemtypeid;
    }

    public List<PurchasedCourseModel> getCourse() {
        return course;
    }
}
