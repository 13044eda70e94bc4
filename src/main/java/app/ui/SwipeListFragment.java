/*
 * Base for pull-to-refresh lists that share one inflated layout. onCreateView inflates it and
 * keeps its views in public fields for subclasses. onViewCreated gives the list a vertical linear
 * layout manager, wires the refresh gesture to load, and calls load once so the first data appears
 * without a pull. Subclasses supply load.
 */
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

import com.appx.core.databinding.FragmentCurrentAffairsBinding;

/**
 * A list on the current-affairs layout: pull to refresh loads again; the no-data, empty and no-network views.
 */
public abstract class SwipeListFragment extends PagerSource {
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView noDataText;
    public View noNetworkLayout;
    public RecyclerView recyclerView;
    public View emptyView;
    public FragmentActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
        // A pull calls the same load as the first display, so both paths share one request
        // routine. Nothing in this class turns the refreshing indicator off.
        swipeRefreshLayout.setOnRefreshListener(this::load);
        load();
    }

    /** Asks for the list; the answer reaches ResponseHandler. */
    public abstract void load();
}
