/*
 * Shows the signed-in user's purchases. When the view is created it sets up an empty list in its
 * loading state and requests the purchases for the saved user id, starting at 0. The answer goes
 * to a PurchaseCallbackHandler of kind 2, which holds this fragment. In the same pass it gets a
 * BillingViewModel scoped to this fragment and connects it, and billing messages appear as short
 * toasts through playBillingMessage.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.appx.core.R;
import com.appx.core.adapter.MyPurchaseAdapter;
import com.appx.core.model.MyPurchaseModel;

import java.util.ArrayList;
import java.util.List;

import app.data.prefs.BillingViewModel;
import app.data.prefs.UserPrefs;
import app.network.RetrofitClient;
import app.purchase.PurchaseCallbackHandler;
import databinding.AccountBinding;
import retrofit2.Callback;

/**
 * The user's purchases (answered to PurchaseCallbackHandler kind 2); it also connects Play Billing.
 */
public class MyPurchasesFragment extends PagerSource {
    /** The purchases of the last answer. */
    public static final List<MyPurchaseModel> allItems = new ArrayList<>();

    public AccountBinding binding;
    /**
     * The adapter is created with the fragment, so it exists before the view does; onCreateView
     * attaches it and marks it loading until the answer arrives.
     */
    public final MyPurchaseAdapter specialAdapter = new MyPurchaseAdapter();
    public List<MyPurchaseModel> specialItems;
    public int total;
    public Context activityContext;
    public BillingViewModel billingViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activityContext = requireContext();
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_purchases, container, false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        binding.recyclerView.setAdapter(specialAdapter);
        binding.progress.setVisibility(View.VISIBLE);
        specialAdapter.loading = true;
        // The request is enqueued only after binding is set, so the handler can reach the views
        // through this fragment when the answer arrives.
        Callback callback = new PurchaseCallbackHandler(this, 2);
        RetrofitClient.getInstance().getApi().getMyPurchases(new UserPrefs(activityContext).getUserId(), 0).enqueue(callback);
        // ViewModelProvider(this) scopes the billing model to this fragment rather than to the
        // host activity.
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        billingViewModel.connect(this);
        return binding.root;
    }

    /**
     * true shows the no-data layout and hides the list, and false does the reverse, so only one of
     * the two is visible after any call.
     */
    public void showNoData(boolean show) {
        binding.noDataLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Billing's messages. */
    public void playBillingMessage(String message) {
        Toast.makeText(activityContext, message, Toast.LENGTH_SHORT).show();
    }
}
