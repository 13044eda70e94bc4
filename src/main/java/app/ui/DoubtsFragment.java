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
import com.appx.core.model.DoubtListDataModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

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
        ((ListView) binding.root.findViewById(android.R.id.list)).setOnItemClickListener((list, item, position, id) -> openDoubt(position));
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

    // ---- doubt detail (DoubtDetailFragment) ----

    /** Opens the listed doubt (its node read as DoubtListDataModel) in DoubtDetailFragment, in this screen's place. */
    public void openDoubt(int position) {
        String key = doubts.getValue().get(position).getDoubtId();
        FirebaseDatabase.getInstance().getReference("doubts/" + key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                DoubtListDataModel doubt = snapshot.getValue(DoubtListDataModel.class);
                doubt.setId(snapshot.getKey());
                Bundle args = new Bundle();
                args.putSerializable("doubt", doubt);
                DoubtDetailFragment detail = new DoubtDetailFragment();
                detail.setArguments(args);
                getParentFragmentManager().beginTransaction().replace(getId(), detail).addToBackStack(null).commit();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
