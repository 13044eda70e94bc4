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
import databinding.MyPurchasesBinding;
import retrofit2.Callback;

/**
 * The user's purchases (answers go to PurchaseCallbackHandler kind 2); also connects Play Billing.
 */
public class MyPurchasesFragment extends PagerSource {
    /** The purchases of the last answer. */
    public static final List<MyPurchaseModel> allItems = new ArrayList<>();

    public MyPurchasesBinding binding;
    public MyPurchaseAdapter specialAdapter;
    public List<MyPurchaseModel> specialItems = new ArrayList<>();
    public int total;
    public Context activityContext;
    public BillingViewModel billingViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activityContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new MyPurchasesBinding(inflater.inflate(R.layout.fragment_my_purchases, container, false));
        specialAdapter = new MyPurchaseAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(specialAdapter);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.progress.setVisibility(View.VISIBLE);
        specialAdapter.loading = true;
        Callback callback = new PurchaseCallbackHandler(this, 2);
        RetrofitClient.getInstance().getApi()
                .getMyPurchases(new UserPrefs(requireContext()).getUserId(), 0).enqueue(callback);
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);
        billingViewModel.connect(this);
    }

    public void showNoData(boolean show) {
        binding.noDataLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /** Billing's messages. */
    public void playBillingMessage(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
