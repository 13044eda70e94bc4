/*
 * Parses the API's YouTube class list from its data array.
 */
package com.appx.core.model;

import java.util.List;

public class YoutubeClassResponse {
    private List<YoutubeClassModel> data;

    public List<YoutubeClassModel> getData() {
        return data;
    }
}
