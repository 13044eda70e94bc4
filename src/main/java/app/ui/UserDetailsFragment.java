/*
 * Inflates the user-details layout. Once the view exists, it shows the please-wait dialog and
 * requests the details for the user id stored in UserPrefs, handing the response to
 * ResponseHandler with type 3. The request is made in onViewCreated, so it runs each time the view
 * is created.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.appx.core.databinding.FragmentUserDetailsBinding;

import app.data.prefs.UserPrefs;

import app.network.RetrofitClient;

/**
 * The user's details: fetched once, saved as USER_DETAILS; the profile panel shows unless the profile is blank.
 */
public class UserDetailsFragment extends PagerSource {
    public FragmentUserDetailsBinding binding;
    public boolean blankProfile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserDetailsBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        showPleaseWaitDialog();
        RetrofitClient.getInstance().getApi().getUserDetails(new UserPrefs(requireContext()).getUserId()).enqueue(new ResponseHandler(this, 3));
    }
}
