package app.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.activity.MainActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.ListResponseModel;
import com.appx.core.viewmodel.CommonViewModel;

import app.data.prefs.AppSettings;
import app.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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

    // ---- course cards and settings rows (CourseClickListener, SettingsClickListener) ----

    /** The host activity, set when the fragment is created. */
    public Context mContext;
    /** The host's context, set when the fragment is created. */
    public Context context;

    public CommonViewModel commonViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = requireActivity();
        context = requireContext();
        commonViewModel = new ViewModelProvider(requireActivity()).get(CommonViewModel.class);
    }

    /** Enrols the user in a free item; the server refuses one that is not free. */
    public void initiateFreePurchase(CourseModel course, String itemId, String itemType) {
        showPleaseWaitDialog();
        RetrofitClient.getInstance().getApi().purchaseFree(itemId, itemType).enqueue(new Callback<ListResponseModel<Object>>() {
            @Override
            public void onResponse(Call<ListResponseModel<Object>> call, Response<ListResponseModel<Object>> response) {
                dismissPleaseWaitDialog();
                Toast.makeText(mContext, response.isSuccessful() ? response.body().getMessage()
                        : mContext.getString(R.string.free_purchase_refused), Toast.LENGTH_SHORT).show();
                if (response.isSuccessful()) {
                    app.purchase.PurchaseNotificationSender.start(mContext);
                }
            }

            @Override
            public void onFailure(Call<ListResponseModel<Object>> call, Throwable t) {
                dismissPleaseWaitDialog();
                Toast.makeText(mContext, R.string.no_connection_text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
