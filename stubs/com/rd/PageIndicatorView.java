// Stand-in for PageIndicatorView: an indicator that goes idle and fades out.
package com.rd;

import android.content.Context;
import android.view.View;

public class PageIndicatorView extends View {
    public final Manager manager = new Manager();

    public PageIndicatorView(Context context) {
        super(context);
    }

    public void hideWithAnimation() {
        animate().cancel();
        animate().alpha(0f).setDuration(250);
    }

    public static class Manager {
        public final Indicator a = new Indicator();
    }

    public static class Indicator {
        public boolean idle;

        /** setIdle(true). */
        public void n() {
            idle = true;
        }
    }
}
