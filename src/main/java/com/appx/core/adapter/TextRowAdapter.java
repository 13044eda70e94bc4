/*
 * Holds a raw items list that subclasses fill, inflates the platform one-line row, and on each
 * bind sets the row's text from text(item).
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list of one-line text rows (the platform's simple_list_item_1); subclasses give each item's text.
 */
public abstract class TextRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each subclass's text method casts the elements of this raw list to its own type; a null list
     * counts as empty.
     */
    public List items;

    protected abstract String text(Object item);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform row's root is itself a TextView, which is why bind casts itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(text(items.get(position)));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
