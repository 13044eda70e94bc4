// Stand-in for pdfviewpager's VerticalViewPager (a ViewPager copy): its pages are children, the current one shown.
package es.voghdev.pdfviewpager.library.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalViewPager extends FrameLayout {
    public int scrollState;
    public int currentItem;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    public void populate() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == currentItem ? View.VISIBLE : View.GONE);
        }
    }
}
