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
import databinding.PurchasedCoursesBinding;
import retrofit2.Callback;

/**
 * The courses the user bought (answers go to PurchaseCallbackHandler's default kind).
 */
public class PurchasedCoursesFragment extends PagerSource {
    public PurchasedCoursesBinding binding;
    public MyPurchaseAdapter purchaseAdapter = new MyPurchaseAdapter();
    public Context fragmentContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        fragmentContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new PurchasedCoursesBinding(inflater.inflate(R.layout.fragment_purchased_courses, container, false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Callback callback = new PurchaseCallbackHandler(this, 1);
        RetrofitClient.getInstance().getApi()
                .getPurchasedCourses(new UserPrefs(requireContext()).getUserId()).enqueue(callback);
    }
}
