package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.appx.core.R;
import com.appx.core.model.DoubtsModel;
import com.google.firebase.database.FirebaseDatabase;

import java.util.List;

import app.purchase.PurchaseCallbackHandler;
import databinding.AccountBinding;

/**
 * The listed doubts of the realtime database, newest first (read by PurchaseCallbackHandler); pull to reload.
 */
public class DoubtsFragment extends PagerSource {
    public AccountBinding binding;
    public final MutableLiveData<List<DoubtsModel>> doubts = new MutableLiveData<>();
    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_doubts, container, false));
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ((ListView) binding.root.findViewById(android.R.id.list)).setAdapter(adapter);
        binding.swipeRefresh.setOnRefreshListener(new PurchaseCallbackHandler(this, 7));
        doubts.observe(this, list -> {
            binding.swipeRefresh.setRefreshing(false);
            adapter.clear();
            for (int i = 0; list != null && i < list.size(); i++) {
                adapter.add(list.get(i).getTitle());
            }
        });
        doubtsLoad();
        return binding.root;
    }

    public void doubtsLoad() {
        binding.swipeRefresh.setRefreshing(true);
        FirebaseDatabase.getInstance().getReference("doubts").addListenerForSingleValueEvent(new PurchaseCallbackHandler(doubts, 5));
    }
}
