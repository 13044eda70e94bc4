// Stand-in for CircularProgressBar: progress, its animation, and the indeterminate mode's swing.
package com.mikhaellopez.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.a_2;

public class CircularProgressBar extends View {
    public enum ProgressDirection { TO_RIGHT, TO_LEFT }

    public boolean indeterminateMode;
    public float progress;
    public float progressMax = 100f;
    public ProgressDirection progressDirectionIndeterminateMode = ProgressDirection.TO_RIGHT;

    public CircularProgressBar(Context context) {
        super(context);
    }

    public void setProgressWithAnimation(float target, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target).setDuration(duration);
        animator.addUpdateListener(a -> progress = (float) a.getAnimatedValue());
        animator.start();
    }

    public void postIndeterminateModeHandler() {
        new Handler(Looper.getMainLooper()).postDelayed(new a_2(this, 9), 1500);
    }

    public ProgressDirection reverse(ProgressDirection direction) {
        return isToRight(direction) ? ProgressDirection.TO_LEFT : ProgressDirection.TO_RIGHT;
    }

    public boolean isToRight(ProgressDirection direction) {
        return direction == ProgressDirection.TO_RIGHT;
    }
}
