// Stand-in for AutoImageSlider's SliderView: once cycling, it moves to the next page every scrollTimeInMillis.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class SliderView extends FrameLayout implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public final SliderPager pager;
    public long scrollTimeInMillis = 2000;

    public SliderView(Context context) {
        super(context);
        pager = new SliderPager(context);
        addView(pager);
    }

    public void startAutoCycle() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, scrollTimeInMillis);
    }

    @Override
    public void run() {
        if (pager.getChildCount() > 0) {
            pager.currentItem = (pager.currentItem + 1) % pager.getChildCount();
            pager.populate();
        }
        handler.postDelayed(this, scrollTimeInMillis);
    }
}
