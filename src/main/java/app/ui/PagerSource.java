package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.appx.core.R;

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

    /** The host's context and the view model that all screens share (activity-scoped); set when created. */
    public Context context;
    public com.appx.core.viewmodel.CommonViewModel commonViewModel;

    @Override
    public void onCreate(@androidx.annotation.Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = requireContext();
        commonViewModel = new androidx.lifecycle.ViewModelProvider(requireActivity()).get(com.appx.core.viewmodel.CommonViewModel.class);
    }
}
