// Stand-in for the Facebook SDK's SensitiveUserDataUtils: password fields are sensitive.
package E4;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public final class b_2 {
    public static boolean n(View view) {
        return view instanceof TextView && (((TextView) view).getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
    }
}
