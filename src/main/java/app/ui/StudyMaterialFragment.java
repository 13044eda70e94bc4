/*
 * Shows study materials of one type as a list or a two-column grid, and switches between a list
 * state, a no-data state and a no-network state. loadStudyMaterials checks the network, shows the
 * spinner and asks the view model for the materials, passing this fragment as the listener. The
 * answer arrives through setStudyMaterials or noData, which stop the spinner and settle which
 * layout is visible. Swipe refresh is wired through the shared RefreshListener.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appx.core.utils.StringUtils;
import com.appx.core.viewmodel.StudyMaterialViewModel;

import databinding.StudyMaterialBinding;
import emptystate.NoDataLayoutBinding;
import logging.ErrorLogger;
import offline.NoNetworkLayoutBinding;
import app.data.prefs.AppSettings;

import java.util.List;

public class StudyMaterialFragment extends PagerSource implements listeners.StudyMaterialListener {
    public StudyMaterialViewModel viewModel;
    public StudyMaterialBinding binding;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StudyMaterialBinding.inflate(inflater);
        return (ConstraintLayout) binding.root;
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((RecyclerView) binding.recyclerView).setHasFixedSize(true);

        // The grid is used only when the config is loaded and GRID_LAYOUT_IN_EXTERNAL_BOOKS is
        // non-blank and equals "1". An unloaded config, a blank value or any other value gives a
        // vertical list.
        if (AppSettings.isConfigLoaded() && !StringUtils.isBlank(AppSettings.getConfig().getStudyMaterial().getGRID_LAYOUT_IN_EXTERNAL_BOOKS())
                ? "1".equals(AppSettings.getConfig().getStudyMaterial().getGRID_LAYOUT_IN_EXTERNAL_BOOKS()) : false) {
            ((RecyclerView) binding.recyclerView).setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            ((RecyclerView) binding.recyclerView).setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        ((RelativeLayout) ((NoDataLayoutBinding) binding.noDataLayout).root).setVisibility(View.GONE);
        // The view model must exist before loadStudyMaterials runs, because that method calls it
        // when the network is up.
        this.viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        this.loadStudyMaterials();
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setOnRefreshListener(new RefreshListener(this, 15));
    }
    
    @Override
    public final void noData() {
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(false);
        ((TextView) ((NoDataLayoutBinding) binding.noDataLayout).messageText).setText(StringUtils.getString(2132018128));
        ((RelativeLayout) ((NoDataLayoutBinding) binding.noDataLayout).root).setVisibility(View.VISIBLE);
        ((LinearLayout) ((NoNetworkLayoutBinding) binding.noNetworkLayout).root).setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
    }
    
    public final void loadStudyMaterials() {
        // With no network, no request is sent. Only the no-network layout is shown, with a
        // resource message.
        if (StringUtils.isNetworkAvailable(getActivity())) {
            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(true);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
            ((LinearLayout) ((NoNetworkLayoutBinding) binding.noNetworkLayout).root).setVisibility(View.GONE);
            ((RelativeLayout) ((NoDataLayoutBinding) binding.noDataLayout).root).setVisibility(View.GONE);
            // The list stays hidden while the request runs. The type is sent as the string form of
            // 4.
            this.viewModel.getStudyMaterialsByType(String.valueOf(4), this);
        } else {
            ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(false);
            ((TextView) ((NoNetworkLayoutBinding) binding.noNetworkLayout).messageText).setText(StringUtils.getString(2132018136));
            ((RelativeLayout) ((NoDataLayoutBinding) binding.noDataLayout).root).setVisibility(View.GONE);
            ((LinearLayout) ((NoNetworkLayoutBinding) binding.noNetworkLayout).root).setVisibility(View.VISIBLE);
            ((RecyclerView) binding.recyclerView).setVisibility(View.GONE);
        }
    }
    
    @Override
    public final void setStudyMaterials(List studyMaterialModelList) {
        ((SwipeRefreshLayout) binding.swipeRefreshLayout).setRefreshing(false);
        studyMaterialModelList.toString();
        ErrorLogger.log();
        FragmentActivity activity = getActivity();
        // A new adapter is built for each result, and it holds the given list object itself as its
        // items.
        com.appx.core.adapter.StudyMaterialsAdapter studyMaterialsAdapter = new com.appx.core.adapter.StudyMaterialsAdapter(0);
        studyMaterialsAdapter.activity = activity;
        studyMaterialsAdapter.items = studyMaterialModelList;
        ((RecyclerView) binding.recyclerView).setAdapter(studyMaterialsAdapter);
        studyMaterialsAdapter.notifyDataSetChanged();
        ((RelativeLayout) ((NoDataLayoutBinding) binding.noDataLayout).root).setVisibility(View.GONE);
        ((LinearLayout) ((NoNetworkLayoutBinding) binding.noNetworkLayout).root).setVisibility(View.GONE);
        ((RecyclerView) binding.recyclerView).setVisibility(View.VISIBLE);
        // For an empty list, the list stays visible with no rows and the no-data layout is shown
        // as well. Its message text is not set in this method.
        if (studyMaterialModelList.isEmpty()) {
            ((RelativeLayout) ((NoDataLayoutBinding) binding.noDataLayout).root).setVisibility(View.VISIBLE);
        }
    }
    
}
