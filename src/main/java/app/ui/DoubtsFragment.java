/*
 * Lists the doubts stored under "doubts" in the realtime database and opens one in a detail
 * screen. onCreateView wires the list, the swipe listener and an observer on the doubts LiveData,
 * then starts a single read and asks CustomDoubtsViewModel for the exam list. doubtsLoad hands
 * that read to PurchaseCallbackHandler kind 5 together with the LiveData. The observer turns each
 * posted list into row titles. openDoubt maps a row back to the same list, reads the doubt's node
 * and replaces this screen with DoubtDetailFragment. Of the DoubtCallback methods, only
 * setDoubtExams has a body.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.model.DoubtsModel;
import com.appx.core.model.DoubtCommentDataModel;
import com.appx.core.model.DoubtListDataModel;
import com.appx.core.viewmodel.CustomDoubtsViewModel;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.List;

import app.purchase.PurchaseCallbackHandler;
import databinding.AccountBinding;
import listener.DoubtCallback;

/**
 * The listed doubts of the realtime database, newest first (read by PurchaseCallbackHandler); pull to reload.
 * The API's exam list is kept as JSON (DOUBT_EXAMS) for the doubt detail screen.
 */
public class DoubtsFragment extends PagerSource implements DoubtCallback {
    public AccountBinding binding;
    /**
     * openDoubt relies on row position matching this list's index. The observer keeps that true by
     * adding titles in list order.
     */
    public final MutableLiveData<List<DoubtsModel>> doubts = new MutableLiveData<>();
    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_doubts, container, false));
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        ((ListView) binding.root.findViewById(android.R.id.list)).setAdapter(adapter);
        ((ListView) binding.root.findViewById(android.R.id.list)).setOnItemClickListener((list, item, position, id) -> openDoubt(position));
        binding.swipeRefresh.setOnRefreshListener(new PurchaseCallbackHandler(this, 7));
        // Each posted list replaces all rows. A null list leaves the list empty and still stops
        // the spinner.
        doubts.observe(this, list -> {
            binding.swipeRefresh.setRefreshing(false);
            adapter.clear();
            for (int i = 0; list != null && i < list.size(); i++) {
                adapter.add(list.get(i).getTitle());
            }
        });
        // doubtsLoad turns the spinner on, and only the observer above turns it off.
        doubtsLoad();
        // Scoped to this fragment; the exams come back through setDoubtExams.
        new ViewModelProvider(this).get(CustomDoubtsViewModel.class).getDoubtExams(this);
        return binding.root;
    }

    @Override
    public void setDoubtExams(List<?> list) {
        // Stored as a JSON string in the inherited prefs. apply writes in the background.
        prefs.edit().putString("DOUBT_EXAMS", new Gson().toJson(list)).apply();
    }

    @Override
    public void setTeachers(List<?> list) {
    }

    @Override
    public void setDoubtList(List<?> list) {
    }

    @Override
    public void doubtAddedSuccessfully(boolean success) {
    }

    @Override
    public void doubtDeletedSuccessfully(boolean success) {
    }

    @Override
    public void setDoubtComments(List<DoubtCommentDataModel> list) {
    }

    @Override
    public void addDoubts(String imageUrl, String audioUrl) {
    }

    public void doubtsLoad() {
        binding.swipeRefresh.setRefreshing(true);
        // A single-value read fetches once and keeps no listener; each pull reads again.
        FirebaseDatabase.getInstance().getReference("doubts").addListenerForSingleValueEvent(new PurchaseCallbackHandler(doubts, 5));
    }

    // ---- doubt detail (DoubtDetailFragment) ----

    /** Opens the listed doubt (its node read as DoubtListDataModel) in DoubtDetailFragment, in this screen's place. */
    public void openDoubt(int position) {
        // Row position indexes the LiveData's current list.
        String key = doubts.getValue().get(position).getDoubtId();
        FirebaseDatabase.getInstance().getReference("doubts/" + key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                DoubtListDataModel doubt = snapshot.getValue(DoubtListDataModel.class);
                // The node's key is not part of its value, so the id is copied in from the
                // snapshot.
                doubt.setId(snapshot.getKey());
                Bundle args = new Bundle();
                // putSerializable requires DoubtListDataModel to be Serializable.
                args.putSerializable("doubt", doubt);
                DoubtDetailFragment detail = new DoubtDetailFragment();
                detail.setArguments(args);
                // Replaces this fragment in its own container. The back-stack entry lets Back
                // return to the list.
                getParentFragmentManager().beginTransaction().replace(getId(), detail).addToBackStack(null).commit();
            }

            // A cancelled read does nothing, so the tap has no visible effect.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
