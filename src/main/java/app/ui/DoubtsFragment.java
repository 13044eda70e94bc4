package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.appx.core.R;
import com.appx.core.adapter.DoubtsAdapter;
import com.appx.core.model.DoubtsModel;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

import app.purchase.PurchaseCallbackHandler;
import databinding.DoubtsBinding;

/**
 * The listed doubts from the realtime database, newest first; pull to reload.
 */
public class DoubtsFragment extends PagerSource {
    public static final String DOUBTS_PATH = "doubts";

    public DoubtsBinding binding;
    public final MutableLiveData<List<DoubtsModel>> doubts = new MutableLiveData<>();
    public final DoubtsAdapter adapter = new DoubtsAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new DoubtsBinding(inflater.inflate(R.layout.fragment_doubts, container, false));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new PurchaseCallbackHandler(this, 7));
        return binding.swipeRefresh;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        doubts.observe(getViewLifecycleOwner(), list -> {
            binding.swipeRefresh.setRefreshing(false);
            adapter.items = list == null ? new ArrayList<>() : list;
            adapter.notifyDataSetChanged();
        });
        doubtsLoad();
    }

    public void doubtsLoad() {
        binding.swipeRefresh.setRefreshing(true);
        FirebaseDatabase.getInstance().getReference(DOUBTS_PATH)
                .addListenerForSingleValueEvent(new PurchaseCallbackHandler(doubts, 5));
    }
}
