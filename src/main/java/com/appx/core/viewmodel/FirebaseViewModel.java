package com.appx.core.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Map;

import listeners.LivePollListener;

/**
 * The live class's poll: live_class_polls/{key} holds poll_config, active_poll_data (question,
 * options, answer, type, created_at, poll_duration) and leaderboard.
 */
public class FirebaseViewModel extends ViewModel {
    private final PollStore store = new PollStore("live_class_polls", "live_class_poll_votes", "active_poll_data",
            "created_at", "options", "option_text", "answers", "poll_type");

    /** Each state of the poll goes to updatePoll, timed (startPoll) when it has a poll_duration. */
    public void getLiveClassPoll(LivePollListener listener, String key) {
        store.follow(key, poll -> listener.updatePoll(poll,
                poll.get("active_poll_data") instanceof Map && ((Map<?, ?>) poll.get("active_poll_data")).containsKey("poll_duration")));
    }

    public void getSavedPollOptions(LivePollListener listener, String key) {
        store.savedOptions(key, createdAt -> { }, listener::setOptions);
    }

    public void updateVotes(String key, ArrayList<Long> options, ArrayList<String> texts, ArrayList<Object> answers,
                            String pollType, long createdAt) {
        store.vote(key, createdAt, options, texts, answers, pollType);
    }

    public void getPollVotes(LivePollListener listener, String key) {
        store.counts(key, "option_", listener::updateVoteCounts);
    }

    public void getLeaderboard(LivePollListener listener, String key) {
        store.leaderboard(key, listener::showLeaderboard);
    }
}
