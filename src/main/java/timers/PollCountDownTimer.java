package timers;

import android.os.CountDownTimer;
import android.view.View;

import app.data.prefs.LivePollController;
import databinding.PollLayoutBinding;

/**
 * The live poll's countdown: each second shows the time left (mm:ss) and keeps it in the
 * controller's offset, to which a longer poll_duration adds; at the end the timer hides.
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
        show(String.format("%02d:%02d", millisUntilFinished / 60000, millisUntilFinished / 1000 % 60), View.VISIBLE);
    }

    @Override
    public void onFinish() {
        controller.setOffset(0);
        show("", View.INVISIBLE);
    }

    private void show(String text, int visibility) {
        for (PollLayoutBinding binding : new PollLayoutBinding[]{controller.getBinding(), controller.getLandscapeBinding()}) {
            if (binding != null) {
                binding.timerView.setText(text);
                binding.timerView.setVisibility(visibility);
            }
        }
    }
}
