package com.appx.core.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.appx.core.AppxApplication;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import app.data.prefs.AppSettings;
import listeners.LivePollListener;

/**
 * The live class's poll in the realtime database. live_class_polls/{key} holds poll_config,
 * active_poll_data (question, options, answer, type, created_at, poll_duration) and leaderboard;
 * live_class_poll_votes/{key}/{voter} holds this device's vote in the poll of its created_at.
 */
public class FirebaseViewModel extends ViewModel {
    static final String[] SNAKE = {"created_at", "options", "option_text", "answers", "poll_type"};
    private final FirebaseDatabase database = FirebaseDatabase.getInstance();

    /** Follows the poll: each change goes to updatePoll, timed (startPoll) when it has a poll_duration. */
    public void getLiveClassPoll(LivePollListener listener, String key) {
        database.getReference("live_class_polls/" + key).addValueEventListener(answer(value -> {
            HashMap<String, Object> poll = value instanceof HashMap ? (HashMap<String, Object>) value : new HashMap<>();
            Object active = poll.get("active_poll_data");
            listener.updatePoll(poll, active instanceof Map && ((Map<?, ?>) active).containsKey("poll_duration"));
        }));
    }

    public void getSavedPollOptions(LivePollListener listener, String key) {
        readOnce(database.getReference("live_class_polls/" + key + "/active_poll_data/created_at"), createdAt ->
                readOnce(votes(key), vote -> listener.setOptions(savedOptions(vote, SNAKE, createdAt))));
    }

    public void updateVotes(String key, ArrayList<Long> options, ArrayList<String> texts, ArrayList<Object> answers,
                            String pollType, long createdAt) {
        saveVote(votes(key), SNAKE, createdAt, options, texts, answers, pollType);
    }

    public void getPollVotes(LivePollListener listener, String key) {
        readOnce(database.getReference("live_class_polls/" + key + "/active_poll_data"), active ->
                readOnce(database.getReference("live_class_poll_votes/" + key), all ->
                        listener.updateVoteCounts(countVotes(active, all, SNAKE[0], "option_"))));
    }

    public void getLeaderboard(LivePollListener listener, String key) {
        readOnce(database.getReference("live_class_polls/" + key + "/leaderboard"),
                list -> listener.showLeaderboard(list instanceof List ? (List<Object>) list : new ArrayList<>()));
    }

    private DatabaseReference votes(String key) {
        return database.getReference("live_class_poll_votes/" + key + "/" + voterId());
    }

    /** This device's voter id, made once and kept in the app's preferences. */
    static String voterId() {
        SharedPreferences prefs = AppSettings.getPreferences(AppxApplication.getInstance());
        if (!prefs.contains("poll_voter_id")) {
            prefs.edit().putString("poll_voter_id", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("poll_voter_id", "");
    }

    static List<Long> savedOptions(Object vote, String[] keys, Object createdAt) {
        List<Long> options = new ArrayList<>();
        if (vote instanceof Map && createdAt != null && createdAt.equals(((Map<?, ?>) vote).get(keys[0]))) {
            for (Object option : (List<?>) ((Map<?, ?>) vote).get(keys[1])) {
                options.add(((Number) option).longValue());
            }
        }
        return options;
    }

    /** Writes the vote; a vote in a multiple-choice poll adds to this voter's earlier ones in it. */
    static void saveVote(DatabaseReference ref, String[] keys, Object createdAt, List<Long> options, List<String> texts,
                         List<Object> answers, String pollType) {
        readOnce(ref, old -> {
            List<Object> allOptions = new ArrayList<>();
            List<Object> allTexts = new ArrayList<>();
            if (!"single_correct".equals(pollType) && old instanceof Map && Objects.equals(createdAt, ((Map<?, ?>) old).get(keys[0]))) {
                allOptions.addAll((List<?>) ((Map<?, ?>) old).get(keys[1]));
                allTexts.addAll((List<?>) ((Map<?, ?>) old).get(keys[2]));
            }
            allOptions.addAll(options);
            allTexts.addAll(texts);
            Map<String, Object> vote = new HashMap<>();
            vote.put(keys[0], createdAt);
            vote.put(keys[1], allOptions);
            vote.put(keys[2], allTexts);
            vote.put(keys[3], answers);
            vote.put(keys[4], pollType);
            ref.setValue(vote);
        });
    }

    /** totalOptions and, for each option, the votes cast for it in the active poll; null without one. */
    static HashMap<String, Object> countVotes(Object active, Object all, String createdKey, String prefix) {
        if (!(active instanceof Map) || !(((Map<?, ?>) active).get("options") instanceof List)) {
            return null;
        }
        Object createdAt = ((Map<?, ?>) active).get(createdKey);
        long[] counts = new long[((List<?>) ((Map<?, ?>) active).get("options")).size()];
        if (all instanceof Map) {
            for (Object vote : ((Map<?, ?>) all).values()) {
                if (vote instanceof Map && Objects.equals(createdAt, ((Map<?, ?>) vote).get(createdKey))) {
                    for (Object option : (List<?>) ((Map<?, ?>) vote).get("options")) {
                        int index = ((Number) option).intValue();
                        if (index >= 0 && index < counts.length) {
                            counts[index]++;
                        }
                    }
                }
            }
        }
        HashMap<String, Object> result = new HashMap<>();
        result.put("totalOptions", (long) counts.length);
        for (int i = 0; i < counts.length; i++) {
            result.put(prefix + i, counts[i]);
        }
        return result;
    }

    static void readOnce(DatabaseReference ref, Consumer<Object> answer) {
        ref.addListenerForSingleValueEvent(answer(answer));
    }

    static ValueEventListener answer(Consumer<Object> answer) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                answer.accept(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
    }
}
