package com.appx.core.model;

/**
 * A test of a test series as the API sends it; show_result "1" lets its result be seen.
 */
public class TestTitleModel {
    private String id;
    private String title;
    private String show_result;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShowResult() {
        return show_result;
    }
}
