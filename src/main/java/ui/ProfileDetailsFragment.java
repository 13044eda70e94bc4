package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.appx.core.R;

import app.data.prefs.UserPrefs;
import app.ui.PagerSource;
import databinding.ProfileDetailsBinding;

/**
 * The profile form (name and email); MultiTaskHandler's profile-save answer stores them and shows the profile in the
 * same container (argument "container").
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
        return binding.root;
    }
}
