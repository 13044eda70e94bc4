package com.appx.core.model;

/**
 * One current-affairs item; {@code type} "1" marks a daily item.
 */
public class CaModel {
    private String title;
    private String type;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
