/*
 * Shows the courses the signed-in user bought. It sets up a vertical list, requests the purchased
 * courses for the saved user id and hands the answer to a PurchaseCallbackHandler of kind 1, which
 * holds this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.appx.core.R;
import com.appx.core.adapter.MyPurchaseAdapter;

import app.data.prefs.UserPrefs;
import app.network.RetrofitClient;
import app.purchase.PurchaseCallbackHandler;
import databinding.AccountBinding;
import retrofit2.Callback;

/**
 * The courses the user bought (answered to PurchaseCallbackHandler's default kind).
 */
public class PurchasedCoursesFragment extends PagerSource {
    public AccountBinding binding;
    public final MyPurchaseAdapter purchaseAdapter = new MyPurchaseAdapter();
    public Context fragmentContext;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentContext = requireContext();
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_purchases, container, false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(fragmentContext));
        // The request is enqueued after binding is set, so the handler can reach the views through
        // this fragment when the answer arrives.
        Callback callback = new PurchaseCallbackHandler(this, 1);
        RetrofitClient.getInstance().getApi().getPurchasedCourses(new UserPrefs(fragmentContext).getUserId()).enqueue(callback);
        return binding.root;
    }
}
