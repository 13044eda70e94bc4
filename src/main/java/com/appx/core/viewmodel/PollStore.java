/*
 * Wraps realtime-database reads and writes for one poll layout, so each caller only supplies its
 * own path roots and key names. follow keeps listening to the poll node; the other reads fire
 * once. The reads are chained: the active poll's creation time is fetched first, because it is
 * part of the path of the votes, and this device's voter id, kept in preferences, names the vote
 * node beneath it.
 */
package com.appx.core.viewmodel;

import android.content.SharedPreferences;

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
import java.util.UUID;
import java.util.function.Consumer;

import app.data.prefs.AppSettings;

/**
 * A poll in the realtime database: {polls}/{id} holds its config, its active poll (options and
 * creation time) and leaderboard; {votes}/{id}/{creation time}/{voter} holds each vote. keys name
 * the creation time, options, option texts, answers and poll type.
 */
final class PollStore {
    /**
     * Stored with a trailing slash, and active with a leading one, so paths join directly: roots
     * "chat_room_polls" and "activePollData" with id "42" give
     * "chat_room_polls/42/activePollData".
     */
    private final String polls;
    private final String votes;
    private final String active;
    /**
     * keys[0] is the creation-time key, [1] options, [2] option texts, [3] answers and [4] poll
     * type; the methods below index exactly these five.
     */
    private final String[] keys;

    PollStore(String polls, String votes, String active, String... keys) {
        this.polls = polls + "/";
        this.votes = votes + "/";
        this.active = "/" + active;
        this.keys = keys;
    }

    void follow(String id, Consumer<HashMap<String, Object>> answer) {
        // Fires again on every later change of the node; a missing or non-map value reaches the
        // answer as an empty map.
        ref(polls + id).addValueEventListener(listener(v -> answer.accept(v instanceof HashMap ? (HashMap<String, Object>) v : new HashMap<>())));
    }

    /** The active poll's creation time, then this device's options in it. */
    void savedOptions(String id, Consumer<Object> createdAt, Consumer<List<Long>> answer) {
        // The creation time is read first because the voter path contains it; an absent time is
        // joined into the path as the text "null".
        read(polls + id + active + "/" + keys[0], created -> {
            createdAt.accept(created);
            read(voter(id, created) + "/" + keys[1], options -> answer.accept(options instanceof List ? (List<Long>) options : new ArrayList<>()));
        });
    }

    /** Writes the vote; in a multiple-choice poll it adds to this device's earlier options. */
    void vote(String id, Object createdAt, List<Long> options, List<String> texts, List<Object> answers, String type) {
        read(voter(id, createdAt), old -> {
            // A "single_correct" vote replaces the earlier one; any other type starts from the
            // stored map, so earlier options [0] plus new [2] are stored as [0, 2].
            Map<String, Object> vote = old instanceof HashMap && !"single_correct".equals(type) ? (HashMap<String, Object>) old : new HashMap<>();
            // merge stores the list directly when the key is absent and calls join only when an
            // earlier value exists.
            vote.merge(keys[1], options, PollStore::join);
            vote.merge(keys[2], texts, PollStore::join);
            // Answers and type are overwritten, not joined.
            vote.put(keys[3], answers);
            vote.put(keys[4], type);
            // Writes the whole map, replacing the device's previous vote node.
            ref(voter(id, createdAt)).setValue(vote);
        });
    }

    /** totalOptions and {prefix}N, the votes for option N of the active poll; null without one. */
    void counts(String id, String prefix, Consumer<HashMap<String, Object>> answer) {
        read(polls + id + active, poll -> {
            if (!(poll instanceof Map) || !(((Map<?, ?>) poll).get("options") instanceof List)) {
                answer.accept(null);
                return;
            }
            // One slot per option of the active poll, so every voted index must lie inside the
            // options list.
            long[] counts = new long[((List<?>) ((Map<?, ?>) poll).get("options")).size()];
            read(votes + id + "/" + ((Map<?, ?>) poll).get(keys[0]), all -> {
                // An absent votes node leaves every count at zero.
                for (Object vote : all instanceof Map ? ((Map<?, ?>) all).values() : new ArrayList<>()) {
                    for (Object option : (List<?>) ((Map<?, ?>) vote).get(keys[1])) {
                        counts[((Long) option).intValue()]++;
                    }
                }
                HashMap<String, Object> result = new HashMap<>();
                // With 3 options and votes [0] and [0, 2] under prefix "option_": totalOptions 3,
                // option_0 2, option_1 0, option_2 1.
                result.put("totalOptions", (long) counts.length);
                for (int i = 0; i < counts.length; i++) {
                    result.put(prefix + i, counts[i]);
                }
                answer.accept(result);
            });
        });
    }

    void leaderboard(String id, Consumer<List<Object>> answer) {
        read(polls + id + "/leaderboard", v -> answer.accept(v instanceof List ? (List<Object>) v : new ArrayList<>()));
    }

    /** This device's vote; its voter id is made once and kept in the app's preferences. */
    private String voter(String id, Object createdAt) {
        SharedPreferences prefs = AppSettings.getPreferences(AppxApplication.getInstance());
        // Generated once and reused for every poll; with creation time 123 the vote lives at votes
        // root + "7/123/" + this id.
        if (!prefs.contains("poll_voter_id")) {
            prefs.edit().putString("poll_voter_id", UUID.randomUUID().toString()).apply();
        }
        return votes + id + "/" + createdAt + "/" + prefs.getString("poll_voter_id", "");
    }

    private static Object join(Object earlier, Object added) {
        // Builds a new list, earlier entries first, so neither input list is changed.
        List<Object> list = new ArrayList<>((List<?>) earlier);
        list.addAll((List<?>) added);
        return list;
    }

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    private static void read(String path, Consumer<Object> answer) {
        ref(path).addListenerForSingleValueEvent(listener(answer));
    }

    private static ValueEventListener listener(Consumer<Object> answer) {
        return new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // getValue gives plain Java values (maps, lists, Longs, strings), which is what
                // the instanceof checks above test for.
                answer.accept(snapshot.getValue());
            }

            // A cancelled read is dropped and the answer is never called.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
    }
}
