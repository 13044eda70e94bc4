/*
 * Requests the pop-up list when its view is created. Once the answer arrives, it shows the first
 * entry as an action dialog, provided the fragment is still added. The fragment's own view is an
 * empty placeholder, and the dialog kept in dialog is the visible part.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appx.core.R;
import com.appx.core.model.PopUpModel;
import com.appx.core.viewmodel.ListAnswer;

import java.util.List;

import app.network.RetrofitClient;
import dialogs.ActionDialog;

/**
 * The promotional pop-up, the first that the API lists; its button opens what it offers (ClickDispatcher 7).
 */
public class PopUpFragment extends Fragment {
    /**
     * Set in onAttach, so the placeholder view and a later dialog have an activity even when the
     * answer comes after the view is built.
     */
    public FragmentActivity activity;
    public Dialog dialog;
    public List<PopUpModel> popUps;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RetrofitClient.getInstance().getApi().getPopUps().enqueue(ListAnswer.of(items -> {
            popUps = items;
            // isAdded stops a late answer from building the dialog after the fragment has left its
            // activity, where getString would throw.
            if (items != null && !items.isEmpty() && isAdded()) {
                showPopUp(items.get(0));
            }
        }));
        return new View(activity);
    }

    public void showPopUp(PopUpModel popUp) {
        // The button action constructs a ClickDispatcher of kind 7 carrying this fragment and the
        // chosen pop-up.
        dialog = ActionDialog.show(activity, popUp.getTitle(), getString(R.string.open), d -> new ClickDispatcher(7, this, popUp));
    }
}
