package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.appx.core.R;
import com.appx.core.model.StudyMaterialModel;

import databinding.SearchLayoutBinding;

/**
 * A screen topped by a search box, whose clear button empties the query (the screen's ClickDispatcher action).
 */
public class SearchScreen extends PagerSource {
    public String query = "";
    public FragmentActivity activity;
    public SearchLayoutBinding searchBinding;
    private final int clearAction;

    protected SearchScreen(int clearAction) {
        this.clearAction = clearAction;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        searchBinding = new SearchLayoutBinding(inflater.inflate(R.layout.search_layout, view));
        searchBinding.searchInput.addTextChangedListener(new QueryWatcher(this::setQuery));
        searchBinding.clearButton.setOnClickListener(new ClickDispatcher(clearAction, this, searchBinding.searchInput));
        return view;
    }

    /** The query, shown in the search box; its results (none for an empty query) replace the shown ones. */
    public void setQuery(String query) {
        this.query = query;
        if (!searchBinding.searchInput.getText().toString().equals(query)) {
            searchBinding.searchInput.setText(query);
        }
        resultAdapter.clear();
        if (!query.isEmpty()) {
            new androidx.lifecycle.ViewModelProvider(this).get(com.appx.core.viewmodel.StudyMaterialViewModel.class)
                    .searchStudyMaterials(type, query, items -> {
                        if (items != null && query.equals(this.query)) {
                            resultAdapter.addAll(items);
                        }
                    });
        }
    }

    // ---- downloads (DownloadListener kind 0: the PDFs of SearchFragment, 1: the videos of SubjectSearchFragment) ----
    public Context context;
    public X3.Fetch fetch;
    public com.appx.core.viewmodel.DownloadViewModel viewModel;
    public com.appx.core.adapter.DownloadAdapter downloadAdapter;
    private DownloadListener downloadListener;
    private String downloadList;
    /** The search results (study materials of this screen's type: "4" PDFs, "video" zipped videos); a tap downloads one. */
    public android.widget.ListView results;
    private android.widget.ArrayAdapter<StudyMaterialModel> resultAdapter;
    private String type;

    /** Below the search box: its results, then this screen's downloads, kept up to date by its Fetch listener. */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int kind = this instanceof SubjectSearchFragment ? 1 : 0;
        downloadList = kind == 0 ? "PDF_DOWNLOAD_LIST" : "VIDEO_DOWNLOAD_LIST";
        type = kind == 0 ? "4" : "video";
        context = requireContext();
        resultAdapter = new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        results = new android.widget.ListView(context);
        results.setAdapter(resultAdapter);
        results.setOnItemClickListener((parent, row, position, id) -> download(resultAdapter.getItem(position)));
        ((ViewGroup) view).addView(results);
        fetch = X3.Fetch.getInstance(downloadList);
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(com.appx.core.viewmodel.DownloadViewModel.class);
        downloadAdapter = new com.appx.core.adapter.DownloadAdapter(fetch.getDownloads());
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        list.setAdapter(downloadAdapter);
        ((ViewGroup) view).addView(list);
        downloadListener = new DownloadListener(this, kind);
        fetch.addListener(downloadListener);
    }

    @Override
    public void onDestroyView() {
        fetch.removeListener(downloadListener);
        super.onDestroyView();
    }

    /** Saves the item's download (a file named after its title) under this screen's list and starts it. */
    private void download(StudyMaterialModel item) {
        String path = new java.io.File(context.getFilesDir(), item.getTitle()).getPath();
        viewModel.addFileToDownloadList(new com.appx.core.model.NewDownloadModel(item.getId(), item.getLink(), path), downloadList);
        fetch.enqueue(item.getLink(), path);
    }

    /** The saved download of this link, null if the app did not start it. */
    public com.appx.core.model.NewDownloadModel findDownload(String url) {
        return viewModel.findDownload(url, downloadList);
    }

    public void updateDownloadStatus(X3.a_2 download) {
        downloadAdapter.updateDownload(download);
    }

    /** Deletes the download with its file and takes it off the saved list. */
    public void deleteDownload(X3.a_2 download) {
        fetch.q(((Y3.e_2) download).a);
        viewModel.deleteFileFromDownloadList(((Y3.e_2) download).c, downloadList);
    }
}
