package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.appx.core.R;

/**
 * The search screen of the subjects' videos: a search box whose clear button empties the query (ClickDispatcher 4).
 */
public class SubjectSearchFragment extends PagerSource {
    public String query = "";
    public FragmentActivity activity;
    public EditText searchBox;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_screen, container, false);
        searchBox = view.findViewById(R.id.search_query);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                query = s.toString();
            }
        });
        return view;
    }

    /** The query, shown in the search box. */
    public void setQuery(String query) {
        this.query = query;
        searchBox.setText(query);
    }

    // ---- the video downloads (DownloadListener kind 1) ----
    public static final String DOWNLOAD_LIST = "VIDEO_DOWNLOAD_LIST";
    public Context context;
    public X3.Fetch fetch;
    public com.appx.core.viewmodel.DownloadViewModel viewModel;
    public com.appx.core.adapter.DownloadAdapter downloadAdapter;
    /** An extracted video zip: tells the user, and shows the download again. */
    public final unzip.UnzipListener unzipListener = (success, download) -> {
        android.widget.Toast.makeText(context, success ? R.string.unzip_done : R.string.unzip_failed,
                android.widget.Toast.LENGTH_SHORT).show();
        downloadAdapter.updateDownload(download);
    };
    private DownloadListener downloadListener;

    /** Below the search box: this screen's downloads, kept up to date by its Fetch listener. */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = requireContext();
        fetch = X3.Fetch.getInstance("video");
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(com.appx.core.viewmodel.DownloadViewModel.class);
        downloadAdapter = new com.appx.core.adapter.DownloadAdapter(fetch.getDownloads());
        androidx.recyclerview.widget.RecyclerView list = new androidx.recyclerview.widget.RecyclerView(context);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context));
        list.setAdapter(downloadAdapter);
        ((ViewGroup) view).addView(list);
        downloadListener = new DownloadListener(this, 1);
        fetch.addListener(downloadListener);
    }

    @Override
    public void onDestroyView() {
        fetch.removeListener(downloadListener);
        super.onDestroyView();
    }

    /** The saved download of this link, null if the app did not start it. */
    public com.appx.core.model.NewDownloadModel findDownload(String url) {
        return viewModel.findDownload(url, DOWNLOAD_LIST);
    }

    public void updateDownloadStatus(X3.a_2 download) {
        downloadAdapter.updateDownload(download);
    }

    /** Deletes the download with its file and takes it off the saved list. */
    public void deleteDownload(X3.a_2 download) {
        fetch.q(((Y3.e_2) download).a);
        viewModel.deleteFileFromDownloadList(((Y3.e_2) download).c, DOWNLOAD_LIST);
    }
}
