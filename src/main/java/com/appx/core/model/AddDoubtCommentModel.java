/*
 * Carries a new doubt comment's text, image and audio and the writer's id and name, all fixed once
 * the constructor sets them.
 */
package com.appx.core.model;

/**
 * A new comment on a doubt, as posted to the API.
 */
public class AddDoubtCommentModel {
    private final String doubtId;
    private final String comment;
    private final String userId;
    private final String userName;
    private final String image;
    private final String audio;

    /**
     * All six parameters are Strings in this order, so a swapped pair still compiles.
     */
    public AddDoubtCommentModel(String doubtId, String comment, String userId, String userName, String image,
            String audio) {
        this.doubtId = doubtId;
        this.comment = comment;
        this.userId = userId;
        this.userName = userName;
        this.image = image;
        this.audio = audio;
    }
}
