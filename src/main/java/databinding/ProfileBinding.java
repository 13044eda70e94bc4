package databinding;

import android.view.View;
import android.widget.TextView;

import com.appx.core.R;

/**
 * View binding of layout/fragment_profile.xml.
 */
public final class ProfileBinding {
    public final View root;
    public final TextView infoText;

    public ProfileBinding(View root) {
        this.root = root;
        infoText = root.findViewById(R.id.infoText);
    }
}
