// Stand-in for CascadingMenuPopup (package-private state): its submenu hover handler (g) and the menus showing (i).
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class i_2 {
    public final Handler g = new Handler(Looper.getMainLooper());
    public final ArrayList<h> i = new ArrayList<>();
}
