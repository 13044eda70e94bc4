package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.appx.core.R;
import com.appx.core.activity.MainActivity;

import app.data.prefs.AppSettings;

/**
 * The app's base Fragment: the app's preferences and the please-wait dialog.
 */
public class PagerSource extends Fragment {

    /** The app's one preference store (AppSettings.getPreferences), set when attached. */
    public SharedPreferences prefs;

    private ProgressDialog pleaseWaitDialog;

    public PagerSource() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        prefs = AppSettings.getPreferences(context);
    }

    /** Shows a modal wait dialog; repeat calls and a detached fragment do nothing. */
    public void showPleaseWaitDialog() {
        if (getActivity() == null) {
            return;
        }
        if (pleaseWaitDialog == null) {
            pleaseWaitDialog = new ProgressDialog(getActivity());
            pleaseWaitDialog.setMessage(getString(R.string.please_wait));
            pleaseWaitDialog.setCancelable(false);
        }
        if (!pleaseWaitDialog.isShowing()) {
            pleaseWaitDialog.show();
        }
    }

    public void dismissPleaseWaitDialog() {
        if (pleaseWaitDialog != null && pleaseWaitDialog.isShowing()) {
            pleaseWaitDialog.dismiss();
        }
    }

    /** Ends the session: the saved user data is cleared and the app starts over at MainActivity. */
    public void logout() {
        prefs.edit().clear().apply();
        startActivity(new Intent(requireContext(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    // ---- doubts (DoubtDetailFragment) ----

    /** The signed-in user (id and name), read from the saved details. */
    public app.data.prefs.UserPrefs getLoginManager() {
        return new app.data.prefs.UserPrefs(requireContext());
    }
}
