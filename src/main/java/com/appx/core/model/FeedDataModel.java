package com.appx.core.model;

/**
 * A feed item as the API sends it (Gson, names as in the JSON). item_type picks the screen it opens
 * (FeedFragment.openFeedItem); item_id is the id of what it opens.
 */
public class FeedDataModel {
    private String id;
    private String item_type;
    private String item_id;
    private String title;
    private String url;
    private String video_url;
    private String image_url;

    public String getId() {
        return id;
    }

    public String getItemType() {
        return item_type;
    }

    public String getItemId() {
        return item_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public String getImageUrl() {
        return image_url;
    }
}
