/*
 * Draws each poll option as one text row whose text, colour, alpha and click depend on shared
 * state: selectedOptions, the vote totals and the hidden-results flag. Every setter replaces its
 * state and refreshes all rows; setOptions refreshes through updateSelectedOptions. A tap sends
 * the option's current position and text to submitVote, and the listener decides what the
 * selection becomes.
 */
package com.appx.core.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.model.LivePollOptionModel;

import java.util.ArrayList;
import java.util.List;

import listeners.LivePollListener;

/**
 * The options of a live poll; a tap votes through the listener. A first selected entry of -1 means
 * voting is open, -2 that it is disabled; other entries are the options voted for. After a vote
 * the correct options show green; each option's share of the votes shows unless the poll is
 * private. The listener keeps (single choice) or adds (multiple choice) the votes.
 */
public class PollOptionAdapter extends RecyclerView.Adapter<PollOptionAdapter.ViewHolder> {
    private final LivePollListener listener;
    private final boolean landscape;
    /**
     * Positions are stored as Long, so contains is called with a long; the -1 and -2 markers never
     * match a row because positions start at 0.
     */
    public ArrayList<Long> selectedOptions = new ArrayList<>();
    private List<LivePollOptionModel> options = new ArrayList<>();
    private long totalVotes;
    private List<Long> voteCounts = new ArrayList<>();
    /**
     * Once set, results stay hidden, because nothing in the class clears the flag.
     */
    private boolean resultsHidden;

    public PollOptionAdapter(LivePollListener listener, boolean singleChoice) {
        this(listener, singleChoice, false);
    }

    public PollOptionAdapter(LivePollListener listener, boolean singleChoice, boolean landscape) {
        this.listener = listener;
        this.landscape = landscape;
    }

    public void setOptions(ArrayList<LivePollOptionModel> options, ArrayList<Long> selected) {
        this.options = options;
        updateSelectedOptions(selected);
    }

    /**
     * The lists are used as given, and counts are matched to options by index.
     */
    public void setVoteCounts(long total, ArrayList<Long> counts) {
        totalVotes = total;
        voteCounts = counts;
        notifyDataSetChanged();
    }

    public void updateSelectedOptions(ArrayList<Long> selected) {
        selectedOptions = selected;
        notifyDataSetChanged();
    }

    public void hideResults() {
        resultsHidden = true;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LivePollOptionModel option = options.get(position);
        boolean selected = selectedOptions.contains((long) position);
        boolean disabled = !selectedOptions.isEmpty() && selectedOptions.get(0) == -2L;
        boolean voted = !selectedOptions.isEmpty() && selectedOptions.get(0) >= 0;
        // totalVotes must be above 0 so nothing divides by zero, and an option without a count
        // shows no share.
        boolean showResult = !resultsHidden && totalVotes > 0 && position < voteCounts.size();
        // Integer division rounds down: 3 of 7 votes gives 300 / 7 = 42%.
        holder.text.setText(option.getText() + (showResult ? "  " + voteCounts.get(position) * 100 / totalVotes + "%" : ""));
        holder.text.setGravity(landscape ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        // Once any vote is recorded, the green of correct options wins over the selected colour,
        // so a wrong chosen option keeps the selected colour.
        holder.text.setTextColor(ContextCompat.getColor(holder.text.getContext(),
                voted && option.isCorrect() ? R.color.poll_correct : selected ? R.color.poll_selected : android.R.color.black));
        holder.text.setAlpha(disabled ? 0.5f : 1f);
        // There is no listener when the poll is disabled or the option is already chosen. The
        // position is read at tap time, so a row that moved sends its current index.
        holder.text.setOnClickListener(disabled || selected ? null
                : v -> listener.submitVote(String.valueOf(holder.getAdapterPosition()), option.getText()));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
