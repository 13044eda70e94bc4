// Stand-in for the Facebook SDK's SensitiveUserDataUtils: password and other private text fields are sensitive.
package E4;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public final class b_2 {
    public static boolean n(View view) {
        if (!(view instanceof TextView)) {
            return false;
        }
        int type = ((TextView) view).getInputType();
        int variation = type & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_PERSON_NAME || (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE;
    }
}
