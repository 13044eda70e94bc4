/*
 * Binds each YouTube class's title into a CurrentAffairsAdapter.Holder. A tap opens a
 * ScreenActivity hosting YoutubePlayerFragment, with the class's video id in its arguments.
 */
package com.appx.core.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.activity.ScreenActivity;
import com.appx.core.model.YoutubeClassModel;

import java.util.List;

import app.ui.YoutubePlayerFragment;

/**
 * Lists YouTube classes by title; a tap opens the class in the player. The Integer argument (the list's
 * style) is not needed to show it.
 */
public class YoutubeClassAdapter extends RecyclerView.Adapter<CurrentAffairsAdapter.Holder> {
    public final FragmentActivity activity;
    /**
     * The list is used as given, and counting and binding read it directly.
     */
    public final List<YoutubeClassModel> classes;

    public YoutubeClassAdapter(FragmentActivity activity, Integer style, List<YoutubeClassModel> classes) {
        this.activity = activity;
        this.classes = classes;
    }

    @NonNull
    @Override
    public CurrentAffairsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the activity's inflater and left unattached, since the
        // RecyclerView adds them.
        return new CurrentAffairsAdapter.Holder(
                LayoutInflater.from(activity).inflate(R.layout.item_response_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentAffairsAdapter.Holder holder, int position) {
        final YoutubeClassModel item = classes.get(position);
        holder.title.setText(item.getTitle());
        // The listener is reset on every bind, so a recycled row opens the class it now shows.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            // The video id is passed under the fragment's VIDEO_ID key.
            args.putString(YoutubePlayerFragment.VIDEO_ID, item.getVideoId());
            activity.startActivity(ScreenActivity.intent(activity, YoutubePlayerFragment.class, args));
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }
}
