package com.appx.core.adapter;

import com.appx.core.model.AllRecordModel;

/**
 * What a doubt's comment list asks of its screen.
 */
public interface DoubtCommentActions {
    /** Opens the recorded video that a comment points to. */
    void setSelectedRecord(AllRecordModel record);
}
