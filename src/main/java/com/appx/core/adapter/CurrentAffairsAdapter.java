/*
 * Shows each current-affairs item's title in an item_response_title row. The listener is read at
 * tap time rather than at bind time, so a listener set after the rows exist still gets taps; with
 * no listener set, taps do nothing. The source label and the activity given to the constructor are
 * not stored.
 */
package com.appx.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.model.CaModel;

import java.util.List;

/**
 * Lists current-affairs items by title; a tap goes to {@code listener}. The list's label ("Daily") and the
 * activity are not needed to show it.
 */
public class CurrentAffairsAdapter extends RecyclerView.Adapter<CurrentAffairsAdapter.Holder> {
    public interface ItemListener {
        void onItemClick(CaModel item);
    }

    public final Context context;
    public final List<CaModel> items;
    /**
     * Public and mutable so the owner can set it after construction; it starts as null.
     */
    public ItemListener listener;

    public CurrentAffairsAdapter(Context context, List<CaModel> items, String source, FragmentActivity activity) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_response_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The lambda keeps this item, so a tap reports the item bound to the row rather than one
        // looked up by position later.
        final CaModel item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A row with one title (item_response_title). */
    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView title;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}
