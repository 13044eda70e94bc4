package tasks;

import app.data.prefs.LivePollController;

/**
 * Posted after a vote: collapses the poll's options, as a tap on the arrow does.
 */
public final class PollHideTask implements Runnable {
    public final LivePollController controller;
    public final int kind;

    public PollHideTask(LivePollController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        controller.getBinding().arrowView.performClick();
    }
}
