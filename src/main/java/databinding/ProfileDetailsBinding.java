/*
 * Finds the two inputs of the profile-details form under the inflated root, once, so the fragment
 * can read them.
 */
package databinding;

import android.view.View;
import android.widget.EditText;

import com.appx.core.R;

/**
 * View binding of fragment_profile_details: the two profile inputs.
 */
public final class ProfileDetailsBinding {
    public final View root;
    public final EditText firstInput;
    public final EditText secondInput;

    /**
     * Each input must be an EditText in the layout, or the generic findViewById cast throws here.
     */
    public ProfileDetailsBinding(View root) {
        this.root = root;
        firstInput = root.findViewById(R.id.firstInput);
        secondInput = root.findViewById(R.id.secondInput);
    }
}
