/*
 * Layout subclass that hands its context and layout value straight to BaseLayout.
 */
package app.widget;

import android.content.Context;

import ui.BaseLayout;

public final class PagerLayout extends BaseLayout {

	public PagerLayout(Context context, int layout) {
		super(context, layout);
	}
	

}
