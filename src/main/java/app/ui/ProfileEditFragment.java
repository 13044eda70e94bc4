/*
 * Loads the signed-in user's details and hands the answer to a PurchaseCallbackHandler of kind 3,
 * which holds this fragment. load runs once when the view is created, and again on pull-to-refresh
 * or the retry button. Each run turns the refresh spinner on; this class never turns it off.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.appx.core.R;

import app.data.prefs.AppSettings;
import app.data.prefs.UserPrefs;
import app.network.RetrofitClient;
import app.purchase.PurchaseCallbackHandler;
import databinding.AccountBinding;
import retrofit2.Callback;

/**
 * The user's profile details (answered to PurchaseCallbackHandler kind 3); pull or retry to reload.
 */
public class ProfileEditFragment extends PagerSource {
    public AccountBinding binding;
    public UserPrefs userPrefs;
    public String userId;
    /** Whether the Aadhaar verification part shows (setting SHOW_AADHAAR "1"). */
    public boolean showAadhaar;
    public Context activityContext;
    public Context fragmentContext;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both context fields point to the same context object.
        activityContext = fragmentContext = requireContext();
        userPrefs = new UserPrefs(fragmentContext);
        // Read once per view creation: if the config has not loaded yet the flag stays false, and
        // only the exact string "1" turns it on.
        showAadhaar = AppSettings.isConfigLoaded() && "1".equals(AppSettings.getConfig().SHOW_AADHAAR);
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_profile_edit, container, false));
        binding.swipeRefresh.setOnRefreshListener(this::load);
        binding.retryButton.setOnClickListener(v -> load());
        load();
        return binding.root;
    }

    /**
     * Each call sends a new request without checking for one in flight, so a retry tap during a
     * load starts a second request.
     */
    void load() {
        binding.swipeRefresh.setRefreshing(true);
        Callback callback = new PurchaseCallbackHandler(this, 3);
        RetrofitClient.getInstance().getApi().getUserDetails(userPrefs.getUserId()).enqueue(callback);
    }
}
