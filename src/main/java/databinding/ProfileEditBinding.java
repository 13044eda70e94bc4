package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.R;

/**
 * View binding of layout/fragment_profile_edit.xml.
 */
public final class ProfileEditBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final View contentGroup;
    public final View errorLayout;
    public final View retryButton;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView emailText;
    public final TextView usernameText;
    public final TextView districtText;
    public final TextView infoOneText;
    public final TextView infoTwoText;
    public final View passwordLabel;
    public final EditText passwordInput;
    public final View aadhaarLayout;
    public final TextView aadhaarStatusText;
    public final View uploadAadhaarButton;

    public ProfileEditBinding(View root) {
        swipeRefresh = (SwipeRefreshLayout) root;
        contentGroup = root.findViewById(R.id.contentGroup);
        errorLayout = root.findViewById(R.id.errorLayout);
        retryButton = root.findViewById(R.id.retryButton);
        nameText = root.findViewById(R.id.nameText);
        phoneText = root.findViewById(R.id.phoneText);
        emailText = root.findViewById(R.id.emailText);
        usernameText = root.findViewById(R.id.usernameText);
        districtText = root.findViewById(R.id.districtText);
        infoOneText = root.findViewById(R.id.infoOneText);
        infoTwoText = root.findViewById(R.id.infoTwoText);
        passwordLabel = root.findViewById(R.id.passwordLabel);
        passwordInput = root.findViewById(R.id.passwordInput);
        aadhaarLayout = root.findViewById(R.id.aadhaarLayout);
        aadhaarStatusText = root.findViewById(R.id.aadhaarStatusText);
        uploadAadhaarButton = root.findViewById(R.id.uploadAadhaarButton);
    }
}
