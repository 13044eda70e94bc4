package com.appx.core.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listeners.LivePollListener;

/**
 * The folder-course chat room's poll in the realtime database. chat_room_polls/{id} holds
 * pollStatus, pollConfig, activePollData (question, options, answer, type, createdAt) and
 * leaderboard; chat_room_poll_votes/{id}/{voter} holds this device's vote.
 */
public class FolderCourseChatRoomViewModel extends ViewModel {
    static final String[] CAMEL = {"createdAt", "options", "optionText", "answers", "pollType"};
    public final MutableLiveData<HashMap<String, Object>> livePoll = new MutableLiveData<>();
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private LivePollListener listener;
    private Object pollCreatedAt;

    /** Follows the chat room's poll node; each state goes to livePoll (an empty map when there is none). */
    public void listenLivePoll(String id) {
        database.getReference("chat_room_polls/" + id).addValueEventListener(FirebaseViewModel.answer(value ->
                livePoll.setValue(value instanceof HashMap ? (HashMap<String, Object>) value : new HashMap<>())));
    }

    /** Answers with the saved options; the listener also gets the counts that getVotes fetches later. */
    public void getSavedPollOptions(LivePollListener listener, String id) {
        this.listener = listener;
        FirebaseViewModel.readOnce(database.getReference("chat_room_polls/" + id + "/activePollData/createdAt"), createdAt -> {
            pollCreatedAt = createdAt;
            FirebaseViewModel.readOnce(votes(id), vote -> listener.setOptions(FirebaseViewModel.savedOptions(vote, CAMEL, createdAt)));
        });
    }

    public void updateVotes(String id, ArrayList<Long> options, ArrayList<String> texts, ArrayList<Object> answers, String pollType) {
        FirebaseViewModel.saveVote(votes(id), CAMEL, pollCreatedAt, options, texts, answers, pollType);
    }

    /** Fetches the vote counts for the listener of getSavedPollOptions. */
    public void getVotes(String id, boolean showLoading) {
        if (listener == null) {
            return;
        }
        LivePollListener target = listener;
        FirebaseViewModel.readOnce(database.getReference("chat_room_polls/" + id + "/activePollData"), active ->
                FirebaseViewModel.readOnce(database.getReference("chat_room_poll_votes/" + id), all ->
                        target.updateVoteCounts(FirebaseViewModel.countVotes(active, all, CAMEL[0], "option"))));
    }

    public void getLeaderboard(LivePollListener listener, String id) {
        FirebaseViewModel.readOnce(database.getReference("chat_room_polls/" + id + "/leaderboard"),
                list -> listener.showLeaderboard(list instanceof List ? (List<Object>) list : new ArrayList<>()));
    }

    private DatabaseReference votes(String id) {
        return database.getReference("chat_room_poll_votes/" + id + "/" + FirebaseViewModel.voterId());
    }
}
