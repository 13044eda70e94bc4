package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the poll leaderboard: rank, name and score of each entry (a map with "name" and
 * "score"); a null entry is a blank row. The first topRanks ranks are highlighted.
 */
public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {
    private final List<Object> entries;
    private final int topRanks;

    public LeaderBoardAdapter(List<Object> entries, int topRanks) {
        this.entries = entries;
        this.topRanks = topRanks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leader_board, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object entry = entries.get(position);
        Map<?, ?> row = entry instanceof Map ? (Map<?, ?>) entry : null;
        holder.rank.setText(row == null ? "" : String.valueOf(position + 1));
        holder.name.setText(row == null ? "" : String.valueOf(row.get("name")));
        holder.score.setText(row == null ? "" : String.valueOf(row.get("score")));
        holder.rank.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                position < topRanks ? R.color.poll_top_rank : android.R.color.black));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView rank;
        final TextView name;
        final TextView score;

        ViewHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.rank_text);
            name = view.findViewById(R.id.name_text);
            score = view.findViewById(R.id.score_text);
        }
    }
}
