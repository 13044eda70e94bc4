package com.appx.core.model;

/**
 * The user's profile record.
 */
public class GeneralModel {
    private String name;

    /** True while the user has not filled in a name. */
    public boolean isBlank() {
        return name == null || name.trim().isEmpty();
    }
}
