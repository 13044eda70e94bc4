package com.appx.core.model;

/**
 * A file the user downloaded (or is downloading), as the saved download lists hold it.
 */
public class NewDownloadModel {
    private String id;
    private String downloadLink;
    private String savedPath;

    public NewDownloadModel(String id, String downloadLink, String savedPath) {
        this.id = id;
        this.downloadLink = downloadLink;
        this.savedPath = savedPath;
    }

    public String getId() {
        return id;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getSavedPath() {
        return savedPath;
    }
}
