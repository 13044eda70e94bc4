package app.data.prefs;

import android.view.View;

/**
 * Clicks of the live-class poll's leaderboard buttons (kind 4: the portrait button, kind 5: the
 * landscape toggle): both fetch the leaderboard, which the controller then shows.
 */
public final class PollClickListener implements View.OnClickListener {
    public final LivePollController controller;
    public final int kind;

    public PollClickListener(LivePollController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        controller.getFirebaseViewModel().getLeaderboard(controller, controller.getKey());
    }
}
