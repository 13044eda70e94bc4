/*
 * Lists current-affairs items with pull-to-refresh. onAttach keeps the context and activity, and
 * onViewCreated builds the adapter over caList before starting the first fetch. Both the first
 * load and each pull go through fetchCurrentAffairs. It shows the spinner, empties caList and
 * enqueues the API call with a ResponseHandler of kind 0 that receives this fragment.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.appx.core.adapter.CurrentAffairsAdapter;
import com.appx.core.databinding.FragmentCurrentAffairsBinding;
import com.appx.core.model.CaModel;

import java.util.ArrayList;
import java.util.List;

import app.network.RetrofitClient;

/**
 * Current affairs: every item the API lists; pull to refresh asks again.
 */
public class CurrentAffairsFragment extends PagerSource {
    public FragmentCurrentAffairsBinding binding;
    public Context context;
    public FragmentActivity activity;
    public final List<CaModel> caList = new ArrayList<>();
    public CurrentAffairsAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCurrentAffairsBinding.inflate(inflater, container);
        return binding.a;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The adapter is built once over caList, and that same list object is cleared and reused
        // on every fetch.
        adapter = new CurrentAffairsAdapter(context, caList, "All", activity);
        binding.d.setLayoutManager(new LinearLayoutManager(context));
        // A pull takes exactly the same path as the first load.
        binding.e.setOnRefreshListener(this::fetchCurrentAffairs);
        fetchCurrentAffairs();
    }

    public void fetchCurrentAffairs() {
        // The spinner is turned on here, and nothing in this class turns it off.
        binding.e.setRefreshing(true);
        // The list is emptied before the request, so items from an earlier fetch are not kept
        // alongside the new ones.
        caList.clear();
        // enqueue is asynchronous; the result arrives later in the ResponseHandler.
        RetrofitClient.getInstance().getApi().getCurrentAffairs().enqueue(new ResponseHandler(this, 0));
    }
}
