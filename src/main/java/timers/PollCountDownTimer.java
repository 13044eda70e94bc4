package timers;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.data.prefs.LivePollController;

/**
 * The live poll's countdown: each second shows the time left (mm:ss) and keeps it in the
 * controller's offset, from which a longer poll duration is added on; at the end the timer hides.
 */
public final class PollCountDownTimer extends CountDownTimer {
    public final LivePollController controller;
    public final int kind;

    public PollCountDownTimer(LivePollController controller, int kind, long millis) {
        super(millis, 1000);
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        controller.setOffset(millisUntilFinished);
        String text = String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60);
        show(controller.getBinding().timerView, text);
        if (controller.getLandscapeBinding() != null) {
            show(controller.getLandscapeBinding().timerView, text);
        }
    }

    @Override
    public void onFinish() {
        controller.setOffset(0);
        controller.getBinding().timerView.setVisibility(View.INVISIBLE);
        if (controller.getLandscapeBinding() != null) {
            controller.getLandscapeBinding().timerView.setVisibility(View.INVISIBLE);
        }
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
    }
}
