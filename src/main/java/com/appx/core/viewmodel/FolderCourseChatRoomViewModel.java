package com.appx.core.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.LivePollListener;

/**
 * The folder-course chat room's poll: chat_room_polls/{id} holds pollStatus, pollConfig,
 * activePollData (question, options, answer, type, createdAt) and leaderboard.
 */
public class FolderCourseChatRoomViewModel extends ViewModel {
    public final MutableLiveData<HashMap<String, Object>> livePoll = new MutableLiveData<>();
    private final PollStore store = new PollStore("chat_room_polls", "chat_room_poll_votes", "activePollData",
            "createdAt", "options", "optionText", "answers", "pollType");
    private LivePollListener listener;
    private Object pollCreatedAt;

    /** Each state of the room's poll goes to livePoll (an empty map when there is none). */
    public void listenLivePoll(String id) {
        store.follow(id, livePoll::setValue);
    }

    /** The listener also gets the counts that getVotes fetches later. */
    public void getSavedPollOptions(LivePollListener listener, String id) {
        this.listener = listener;
        store.savedOptions(id, createdAt -> pollCreatedAt = createdAt, listener::setOptions);
    }

    public void updateVotes(String id, ArrayList<Long> options, ArrayList<String> texts, ArrayList<Object> answers, String pollType) {
        store.vote(id, pollCreatedAt, options, texts, answers, pollType);
    }

    /** showLoading: this screen has no loading view. */
    public void getVotes(String id, boolean showLoading) {
        if (listener != null) {
            store.counts(id, "option", listener::updateVoteCounts);
        }
    }

    public void getLeaderboard(LivePollListener listener, String id) {
        store.leaderboard(id, listener::showLeaderboard);
    }
}
