// Stand-in for the Facebook SDK's SuggestedEventViewHierarchy: the clickable views under a view, and a view's text.
package m2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    /**
     * Unlike the SDK, which skips excluded widget types such as EditText, this stub walks every
     * view.
     */
    public static List<View> a(View view) {
        List<View> views = new ArrayList<>();
        if (view.isClickable()) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(a(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    public static String d(View view) {
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text.length() > 0 ? " " : "").append(d(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString().trim();
    }
}
