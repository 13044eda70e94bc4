// Stand-in for PageIndicatorView: an indicator that goes idle and hides.
package com.rd;

import android.content.Context;
import android.view.View;

public class PageIndicatorView extends View {
    public final Manager manager = new Manager();

    public PageIndicatorView(Context context) {
        super(context);
    }

    /** Hides the indicator (this stand-in does not fade). */
    public void hideWithAnimation() {
        setAlpha(0f);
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
