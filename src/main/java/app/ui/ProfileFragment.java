/*
 * Hosts the profile screen and publishes itself in the static instanceHolder while its view
 * exists. On first creation it places a ProfileEditFragment in its child container. After
 * recreation, the child fragment manager restores that child instead of adding a new one.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.appx.core.R;

import app.data.prefs.UserPrefs;
import databinding.AccountBinding;

/**
 * The profile: the user's state line over the profile details (ProfileEditFragment), which fill it in.
 */
public class ProfileFragment extends PagerSource {
    /** Holds the profile on screen, if any, in b. */
    public static InstanceHolder instanceHolder;

    public AccountBinding binding;
    public UserPrefs userPrefs;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_profile, container, false));
        userPrefs = new UserPrefs(requireContext());
        instanceHolder = new InstanceHolder(this);
        // The null check keeps a restored child from being replaced by a second one after a
        // configuration change.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.profileEditContainer, new ProfileEditFragment()).commit();
        }
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The holder is cleared only if it still points at this instance, so a newer profile that
        // already replaced it stays published.
        if (instanceHolder != null && instanceHolder.b == this) {
            instanceHolder = null;
        }
    }

    /**
     * A fresh holder is made on each view creation, wrapping the fragment as a plain Fragment
     * reference.
     */
    public static final class InstanceHolder {
        public final Fragment b;

        InstanceHolder(Fragment fragment) {
            b = fragment;
        }
    }
}
