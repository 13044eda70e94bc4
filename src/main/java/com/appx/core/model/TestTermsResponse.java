/*
 * Parses the API's test-terms answer, whose data object carries the terms link under the key
 * terms_url.
 */
package com.appx.core.model;

import com.google.gson.annotations.SerializedName;

public class TestTermsResponse {
    private Terms data;

    public Terms getData() {
        return data;
    }

    public static class Terms {
        @SerializedName("terms_url")
        private String termsUrl;

        public String getTermsUrl() {
            return termsUrl;
        }
    }
}
