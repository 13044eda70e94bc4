package com.appx.core.model;

/**
 * The user's attempt of a test: the score out of the total.
 */
public class TestAttemptModel {
    private String score;
    private String total;

    public String getScore() {
        return score;
    }

    public String getTotal() {
        return total;
    }
}
