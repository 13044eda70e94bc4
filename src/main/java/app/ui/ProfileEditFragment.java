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
import databinding.ProfileEditBinding;
import retrofit2.Callback;

/**
 * The user's profile details (answers go to PurchaseCallbackHandler kind 3); pull or retry to reload.
 */
public class ProfileEditFragment extends PagerSource {
    public ProfileEditBinding binding;
    public UserPrefs userPrefs;
    public String userId;
    /** Whether the Aadhaar verification part is shown (setting SHOW_AADHAAR "1"). */
    public boolean showAadhaar;
    public Context activityContext;
    public Context fragmentContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityContext = context;
        fragmentContext = context;
        userPrefs = new UserPrefs(context);
        showAadhaar = AppSettings.isConfigLoaded() && "1".equals(AppSettings.getConfig().SHOW_AADHAAR);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new ProfileEditBinding(inflater.inflate(R.layout.fragment_profile_edit, container, false));
        binding.swipeRefresh.setOnRefreshListener(this::load);
        binding.retryButton.setOnClickListener(v -> load());
        return binding.swipeRefresh;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    void load() {
        binding.swipeRefresh.setRefreshing(true);
        Callback callback = new PurchaseCallbackHandler(this, 3);
        RetrofitClient.getInstance().getApi().getUserDetails(userPrefs.getUserId()).enqueue(callback);
    }
}
