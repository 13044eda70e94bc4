/*
 * Keeps one row per download, keyed by its a field, in a list sorted by the long key that
 * ValueLongExtractor gives. Every change goes through updateDownload, including the two progress
 * calls. updateDownload drops the old row, adds the new state back unless it is DELETED, sorts
 * again and refreshes the whole list.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import X3.a_2;
import Y3.e_2;
import app.ui.ValueLongExtractor;

/**
 * A download screen's rows: its downloads in the order they were added, with their status and progress.
 */
public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {
    public final List<e_2> downloads = new ArrayList<>();

    /**
     * Because each entry goes through updateDownload, duplicates in the given list collapse to the
     * last one and DELETED entries never appear.
     */
    public DownloadAdapter(List<e_2> downloads) {
        for (e_2 download : downloads) {
            updateDownload(download);
        }
    }

    /** The download's row shows its new state; a deleted download loses its row. */
    public void updateDownload(a_2 download) {
        // Any a_2 passed here must be an e_2, or the cast throws.
        e_2 info = (e_2) download;
        // Matching on a replaces an existing row instead of adding a second one for the same
        // download.
        downloads.removeIf(row -> row.a == info.a);
        if (info.status != e_2.Status.DELETED) {
            downloads.add(info);
            downloads.sort(Comparator.comparingLong(new ValueLongExtractor()));
        }
        // The whole list is refreshed because the row may have moved after sorting or been
        // removed.
        notifyDataSetChanged();
    }

    /**
     * The eta and speed arguments are not shown; the row is redrawn from the download's own
     * fields.
     */
    public void updatePdfProgress(a_2 download, long etaInMilliSeconds, long bytesPerSecond) {
        updateDownload(download);
    }

    public void updateVideoProgress(a_2 download, long etaInMilliSeconds, long bytesPerSecond) {
        updateDownload(download);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        e_2 download = downloads.get(position);
        // The title is the last path segment of d, for example "notes.pdf" from "/data/notes.pdf".
        holder.title.setText(new File(download.d).getName());
        // The percentage is h times 100 divided by total in long arithmetic, then cut to an int: h
        // 250 with total 1000 gives 25. A total of 0 or less shows 0 instead of dividing by zero.
        holder.status.setText(holder.itemView.getContext().getString(R.string.download_status, download.status.name(),
                download.total > 0 ? (int) (download.h * 100 / download.total) : 0));
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView status;

        Holder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            status = view.findViewById(android.R.id.text2);
        }
    }
}
