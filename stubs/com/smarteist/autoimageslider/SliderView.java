// Stand-in for AutoImageSlider's SliderView: once cycling, it moves its pager on a page every scrollTimeInMillis.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = this::next;
    public final SliderPager pager;
    public long scrollTimeInMillis = 2000;

    public SliderView(Context context) {
        super(context);
        pager = new SliderPager(context);
        addView(pager);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, scrollTimeInMillis);
    }

    private void next() {
        // Sets the pager's page directly, without the library's smooth scroll; with 3 pages, page
        // 2 wraps to 0.
        pager.currentItem = (pager.currentItem + 1) % Math.max(1, pager.getChildCount());
        pager.populate();
        handler.postDelayed(next, scrollTimeInMillis);
    }
}
