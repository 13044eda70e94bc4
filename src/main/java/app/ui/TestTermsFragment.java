/*
 * Shows the test terms with pull to refresh. The binding's returned view gets a refresh listener
 * that reruns fetchTerms. fetchTerms switches the refresh indicator on and queues the terms
 * request, whose answer goes to ResponseHandler with type 4. onViewCreated calls fetchTerms once,
 * so the terms load without a pull.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.appx.core.databinding.FragmentTestTermsBinding;

import app.network.RetrofitClient;

/**
 * The test terms: the page whose address the API gives, in a web view.
 */
public class TestTermsFragment extends PagerSource {
    public FragmentTestTermsBinding binding;
    public Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTestTermsBinding.inflate(inflater, container);
        return binding.h;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        binding.h.setOnRefreshListener(this::fetchTerms);
        fetchTerms();
    }

    public void fetchTerms() {
        // Switched on both for a pull and for the first load; nothing in this class switches it
        // off.
        binding.h.setRefreshing(true);
        RetrofitClient.getInstance().getApi().getTestTerms().enqueue(new ResponseHandler(this, 4));
    }
}
