package com.appx.core.model;

/**
 * The API's answer to a save: a status code and a message for the user.
 */
public class StatusResponseModel {
    private int status;
    private String message;

    public String getMessage() {
        return message;
    }
}
