package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.appx.core.R;
import com.appx.core.adapter.CurrentAffairsAdapter;
import com.appx.core.databinding.FragmentCurrentAffairsBinding;
import com.appx.core.model.CaModel;

import java.util.ArrayList;
import java.util.List;

import app.network.RetrofitClient;

/**
 * Daily current affairs: the current-affairs items of type "1"; a tap opens the item's page.
 */
public class DailyCurrentAffairsFragment extends PagerSource {
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noDataText;
    public View noNetworkLayout;
    public RecyclerView recyclerView;
    public Context context;
    public FragmentActivity activity;
    public final List<CaModel> caList = new ArrayList<>();
    public CurrentAffairsAdapter adapter;
    public final CurrentAffairsAdapter.ItemListener itemListener =
            item -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));

    public static void showEmptyState(DailyCurrentAffairsFragment fragment) {
        fragment.noDataText.setText(fragment.activity.getString(R.string.no_data_text));
        fragment.noDataText.setVisibility(View.VISIBLE);
        fragment.noNetworkLayout.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.GONE);
    }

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
        return binding.a;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefreshLayout.setOnRefreshListener(this::fetchDailyCurrentAffairs);
        fetchDailyCurrentAffairs();
    }

    public void fetchDailyCurrentAffairs() {
        swipeRefreshLayout.setRefreshing(true);
        caList.clear();
        RetrofitClient.getInstance().getApi().getCurrentAffairs().enqueue(new ResponseHandler(this, 1));
    }
}
