package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.appx.core.R;

/**
 * View binding of fragment_profile_details: the two profile inputs and the save button.
 */
public final class ProfileDetailsBinding {
    public final View root;
    public final EditText firstInput;
    public final EditText secondInput;
    public final Button saveButton;

    public ProfileDetailsBinding(View root) {
        this.root = root;
        firstInput = root.findViewById(R.id.firstInput);
        secondInput = root.findViewById(R.id.secondInput);
        saveButton = root.findViewById(R.id.saveButton);
    }
}
