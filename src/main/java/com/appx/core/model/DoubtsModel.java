package com.appx.core.model;

/**
 * A doubt as the realtime database keeps it (names as in the database); the id is the node's key.
 */
public class DoubtsModel {
    private String doubtId;
    private String title;
    private int approvalFlag;

    public String getDoubtId() {
        return doubtId;
    }

    public void setDoubtId(String doubtId) {
        this.doubtId = doubtId;
    }

    public String getTitle() {
        return title;
    }

    /** 0 for a doubt that is listed. */
    public int getApprovalFlag() {
        return approvalFlag;
    }
}
