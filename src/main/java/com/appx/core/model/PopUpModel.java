package com.appx.core.model;

/**
 * A promotional pop-up as the API sends it; type_flag picks what a click opens (PopUpFragment).
 */
public class PopUpModel {
    private String id;
    private String title;
    private String url;
    private String type_flag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTypeFlag() {
        return type_flag;
    }
}
