package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the poll leaderboard: "rank. name  score" of each entry (a map with name and score); a
 * null entry is a blank row. The first topRanks rows are highlighted.
 */
public class LeaderBoardAdapter extends RecyclerView.Adapter<PollOptionAdapter.ViewHolder> {
    private final List<Object> entries;
    private final int topRanks;

    public LeaderBoardAdapter(List<Object> entries, int topRanks) {
        this.entries = entries;
        this.topRanks = topRanks;
    }

    @Override
    public PollOptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PollOptionAdapter.ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(PollOptionAdapter.ViewHolder holder, int position) {
        Map<?, ?> row = entries.get(position) instanceof Map ? (Map<?, ?>) entries.get(position) : null;
        holder.text.setText(row == null ? "" : (position + 1) + ". " + row.get("name") + "  " + row.get("score"));
        holder.text.setTextColor(ContextCompat.getColor(holder.text.getContext(),
                position < topRanks ? R.color.poll_top_rank : android.R.color.black));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
