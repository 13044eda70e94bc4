package com.appx.core.model;

import java.util.List;

/**
 * The API's answer to a list request: status, message and the items.
 */
public class ListResponseModel<T> {
    private int status;
    private String message;
    private List<T> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
