// Stand-in for an unnamed widget base with a (Context, int) constructor; only PagerLayout extends it.
package ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public class BaseLayout extends GridLayoutManager {

    public BaseLayout(Context context, int spanCount) {
        super(context, spanCount);
    }
}
