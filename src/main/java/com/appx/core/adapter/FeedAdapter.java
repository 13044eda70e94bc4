/*
 * Shows feed items as text rows through TextRowAdapter and draws a null entry as a bare
 * ProgressBar. getItemViewType picks 1 for null and 0 otherwise, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder binds only real items and sets the click that passes the item
 * to the listener.
 */
package com.appx.core.adapter;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.FeedDataModel;

import java.util.ArrayList;

import listeners.FeedListener;

/**
 * The feed's items, by title; a null item is the loading row of the next page. Choosing an item hands
 * it to the screen (FeedListener.openFeedItem).
 */
public class FeedAdapter extends TextRowAdapter {
    private final FeedListener listener;

    public FeedAdapter(FeedListener listener) {
        this.listener = listener;
        // Starting with an empty list lets counting work before the first page arrives.
        items = new ArrayList<FeedDataModel>();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == 1 ? new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {
        } : super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FeedDataModel item = (FeedDataModel) items.get(position);
        // The progress row has no text or click, so a null item is left unbound.
        if (item != null) {
            super.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(v -> listener.openFeedItem(item));
        }
    }

    @Override
    protected String text(Object item) {
        return ((FeedDataModel) item).getTitle();
    }
}
