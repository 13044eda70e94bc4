/*
 * Hosts a chat room's live poll. A LivePollManager is built over the portrait poll card and a
 * leaderboard view, and then the view model's livePoll stream drives it. Each update either gives
 * the manager the poll data and status, or hides the card and stops its updates. listenLivePoll
 * starts the stream after the observer is in place, and onDestroy stops the updates.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.viewmodel.FolderCourseChatRoomViewModel;

import java.util.Map;

import app.data.prefs.LivePollManager;
import databinding.LeaderBoardBinding;
import databinding.PollLayoutBinding;

/**
 * A folder course's chat room with its poll ("id" extra): the room's poll and its pollStatus go to
 * the poll card; a room without a poll (its config or its active poll) hides it.
 */
public class FolderCourseChatRoomActivity extends AppCompatActivity {
    public LivePollManager pollManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poll_host);
        // Without an "id" extra, the room id falls back to "chat_room", which is used both for the
        // poll stream and for the leaderboard.
        String id = getIntent().hasExtra("id") ? getIntent().getStringExtra("id") : "chat_room";
        FolderCourseChatRoomViewModel viewModel = new ViewModelProvider(this).get(FolderCourseChatRoomViewModel.class);
        pollManager = new LivePollManager(this, PollLayoutBinding.inflate(getLayoutInflater(), findViewById(R.id.poll_portrait), true),
                LeaderBoardBinding.inflate(getLayoutInflater()), viewModel, id);
        View leaderboard = findViewById(R.id.leaderboard_button);
        leaderboard.setVisibility(View.VISIBLE);
        leaderboard.setOnClickListener(v -> viewModel.getLeaderboard(pollManager, id));
        viewModel.livePoll.observe(this, data -> {
            // An update counts as a poll only when both pollConfig and activePollData are maps; a
            // missing key gives null, which fails instanceof, so the card is hidden.
            if (data.get("pollConfig") instanceof Map && data.get("activePollData") instanceof Map) {
                // String.valueOf turns a missing pollStatus into the text "null" rather than null.
                pollManager.setPollStatus(String.valueOf(data.get("pollStatus")));
                pollManager.updatePoll(data, false);
            } else {
                pollManager.getViews().pollContainer.setVisibility(View.GONE);
                pollManager.stopUpdates();
            }
        });
        viewModel.listenLivePoll(id);
    }

    @Override
    protected void onDestroy() {
        pollManager.stopUpdates();
        super.onDestroy();
    }
}
