// Stand-in for CascadingMenuPopup's hover runnable: closes the menu after the hovered one, then opens the item's submenu.
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public final class g_2 implements Runnable {
    private final h nextInfo;
    private final MenuItem item;
    private final MenuBuilder menu;

    public g_2(Object listener, h nextInfo, MenuItem item, MenuBuilder menu, int kind) {
        this.nextInfo = nextInfo;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextInfo != null) {
            nextInfo.b.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4 is MenuBuilder.FLAG_KEEP_OPEN_ON_SUBMENU_OPENED.
            menu.performItemAction(item, 4);
        }
    }
}
