package ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.appx.core.R;

import app.data.prefs.UserPrefs;
import app.download.MultiTaskHandler;
import app.network.RetrofitClient;
import app.ui.PagerSource;
import databinding.ProfileDetailsBinding;

/**
 * The profile form (name and email); a save that the API accepts stores them and shows the profile in the same
 * container (argument "container").
 */
public class ProfileDetailsFragment extends PagerSource {
    public UserPrefs loginManager;
    public ProfileDetailsBinding binding;
    public int containerId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loginManager = new UserPrefs(requireContext());
        containerId = getArguments() == null ? 0 : getArguments().getInt("container");
        binding = new ProfileDetailsBinding(inflater.inflate(R.layout.fragment_profile_details, container, false));
        binding.saveButton.setOnClickListener(v -> save());
        return binding.root;
    }

    void save() {
        ProgressDialog dialog = ProgressDialog.show(requireContext(), null, getString(R.string.please_wait));
        RetrofitClient.getInstance().getApi().updateProfile(loginManager.getUserId(),
                binding.firstInput.getText().toString(), binding.secondInput.getText().toString())
                .enqueue(new MultiTaskHandler(0, dialog, this, false));
    }
}
