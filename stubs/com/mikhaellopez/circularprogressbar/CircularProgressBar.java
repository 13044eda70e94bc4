// Stand-in for CircularProgressBar: progress, its animation, and the indeterminate mode's swing.
package com.mikhaellopez.circularprogressbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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

    /** Moves progress to target over duration, a step per frame. */
    public void setProgressWithAnimation(float target, long duration) {
        float start = progress;
        long startTime = SystemClock.uptimeMillis();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                float done = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) duration);
                // Writes the field directly, with no clamp to progressMax and no redraw, unlike
                // the library's progress setter, which clamps and invalidates.
                progress = start + (target - start) * done;
                if (done < 1f) {
                    handler.postDelayed(this, 16);
                }
            }
        });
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
