package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.adapter.YoutubeClassAdapter;
import com.appx.core.databinding.FragmentCurrentAffairsBinding;
import com.appx.core.model.YoutubeClassModel;

import java.util.List;

import app.network.RetrofitClient;

/**
 * The YouTube classes; a tap plays the class.
 */
public class YoutubeClassFragment extends PagerSource {
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noDataText;
    public View noNetworkLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public Context context;
    public FragmentActivity activity;
    public List<YoutubeClassModel> classList;
    public YoutubeClassAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCurrentAffairsBinding binding = FragmentCurrentAffairsBinding.inflate(inflater, container);
        swipeRefreshLayout = binding.e;
        noDataText = binding.b;
        noNetworkLayout = binding.c;
        recyclerView = binding.d;
        emptyView = binding.f;
        return binding.a;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.setOnRefreshListener(this::fetchClasses);
        fetchClasses();
    }

    public void fetchClasses() {
        swipeRefreshLayout.setRefreshing(true);
        RetrofitClient.getInstance().getApi().getYoutubeClasses().enqueue(new ResponseHandler(this, 5));
    }
}
