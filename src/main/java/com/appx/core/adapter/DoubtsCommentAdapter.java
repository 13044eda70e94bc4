/*
 * Shows each doubt comment in a recycled row, filling in the writer and text and turning the
 * image, audio, video and delete controls on or off from the comment's fields. Audio taps go to
 * play, and video taps hand a built AllRecordModel to the actions object. Delete taps reach
 * CustomDoubtsViewModel through the same actions object, which must therefore also be a Fragment
 * and a DoubtCallback.
 */
package com.appx.core.adapter;

import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.model.AllRecordModel;
import com.appx.core.model.DoubtCommentDataModel;
import com.appx.core.utils.StringUtils;
import com.appx.core.viewmodel.CustomDoubtsViewModel;
import com.bumptech.glide.Glide;

import java.util.List;

import app.data.prefs.UserPrefs;
import listener.DoubtCallback;

/**
 * A doubt's comments: writer, text, image, audio and the video it points to. The signed-in user's own comments
 * can be deleted, through the screen's CustomDoubtsViewModel, which answers the screen.
 */
public class DoubtsCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is used as given, not copied, and every bind and count reads it by position.
     */
    private final List<DoubtCommentDataModel> comments;
    private final DoubtCommentActions actions;

    public DoubtsCommentAdapter(List<DoubtCommentDataModel> comments, DoubtCommentActions actions) {
        this.comments = comments;
        this.actions = actions;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row, and its views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_doubt_comment, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DoubtCommentDataModel comment = comments.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.doubt_comment_user)).setText(comment.getUserName());
        ((TextView) item.findViewById(R.id.doubt_comment_text)).setText(comment.getComment());
        ImageView image = item.findViewById(R.id.doubt_comment_image);
        // Visibility is set on every bind because a recycled row keeps the state of the comment it
        // showed before.
        image.setVisibility(StringUtils.isNullOrEmpty(comment.getImage()) ? View.GONE : View.VISIBLE);
        Glide.with(image).load(comment.getImage()).into(image);
        show(item, R.id.doubt_comment_audio, !StringUtils.isNullOrEmpty(comment.getAudio()), v -> play(comment.getAudio()));
        // The AllRecordModel reuses the comment's id and text as the record's id and title,
        // together with the comment's video url.
        show(item, R.id.doubt_comment_record, !StringUtils.isNullOrEmpty(comment.getVideoUrl()), v -> actions.setSelectedRecord(
                new AllRecordModel(comment.getId(), comment.getComment(), comment.getVideoUrl())));
        // Delete shows only when a user id is stored and it equals the comment's writer; an empty
        // stored id never matches, so no delete button appears then.
        String userId = new UserPrefs(item.getContext()).getUserId();
        // On tap, actions is cast to Fragment for the ViewModelProvider scope and to DoubtCallback
        // for the result, so an actions object of another type throws ClassCastException at that
        // tap.
        show(item, R.id.doubt_comment_delete, !userId.isEmpty() && userId.equals(comment.getUserId()), v ->
                new ViewModelProvider((Fragment) actions).get(CustomDoubtsViewModel.class)
                        .deleteDoubtComment((DoubtCallback) actions, comment.getId()));
    }

    /**
     * Visibility and listener are set together, so a recycled row never keeps a click action from
     * its earlier comment, even on a hidden control.
     */
    private static void show(View item, int id, boolean shown, View.OnClickListener click) {
        item.findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
        item.findViewById(id).setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /** Plays an audio url once. */
    public static void play(String url) {
        // Each call makes its own player and nothing keeps a reference to it, so overlapping taps
        // play at the same time.
        MediaPlayer player = new MediaPlayer();
        try {
            // If the player rejects the url, the player is released and the method returns without
            // a message.
            player.setDataSource(url);
        } catch (Exception e) {
            player.release();
            return;
        }
        // prepareAsync returns at once; playback starts when preparing finishes, and release on
        // completion frees the player after one play.
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(MediaPlayer::release);
        player.prepareAsync();
    }
}
