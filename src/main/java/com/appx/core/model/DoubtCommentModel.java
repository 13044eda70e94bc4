package com.appx.core.model;

/**
 * A comment on a doubt, as the realtime database holds it; 0 = approved.
 */
public class DoubtCommentModel {
    private int approvalFlag;

    public int getApprovalFlag() {
        return approvalFlag;
    }
}
