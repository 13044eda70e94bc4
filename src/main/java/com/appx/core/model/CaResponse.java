/*
 * Wraps the current-affairs items that a response carries under data.
 */
package com.appx.core.model;

import java.util.List;

public class CaResponse {
    private List<CaModel> data;

    public List<CaModel> getData() {
        return data;
    }
}
