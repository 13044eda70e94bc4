// Stand-in for appcompat's DrawableContainer: fades itself in, a step per frame, redrawing until opaque.
package i;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;

import com.github.barteksc.pdfviewer.scroll.a_2;

public class f_2 extends ColorDrawable {

    public f_2(int color) {
        super(color);
        setAlpha(0);
    }

    /** animate(schedule): the next fade step; schedules the one after while not opaque. */
    public void a(boolean schedule) {
        setAlpha(Math.min(255, getAlpha() + 51));
        if (schedule && getAlpha() < 255) {
            scheduleSelf(new a_2(this, 7), SystemClock.uptimeMillis() + 16);
        }
    }
}
