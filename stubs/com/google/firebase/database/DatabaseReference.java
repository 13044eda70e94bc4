// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "").split("/+");
    }

    /**
     * Unlike Firebase, which throws a DatabaseException for a child path holding '.', '#', '$',
     * '[' or ']', this stub accepts any string.
     */
    public DatabaseReference child(String child) {
        return new DatabaseReference(database, String.join("/", path) + "/" + child);
    }

    /** Stores the value (maps, lists, plain values) here, replacing what was there; null removes it. */
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                if (!(node.get(path[i]) instanceof Map)) {
                    node.put(path[i], new HashMap<String, Object>());
                }
                node = (Map<String, Object>) node.get(path[i]);
            }
            // Any other object is stored as it is, where Firebase turns a custom class into a map
            // of its fields and throws for a type it cannot write.
            Object stored = copy(value);
            if (stored == null) {
                node.remove(path[path.length - 1]);
            } else {
                node.put(path[path.length - 1], stored);
            }
            for (Object[] watch : database.watches) {
                DatabaseReference ref = (DatabaseReference) watch[0];
                Object now = copy(ref.read());
                if (!Objects.equals(now, watch[2])) {
                    watch[2] = now;
                    ref.post((ValueEventListener) watch[1], now);
                }
            }
        }
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        synchronized (database) {
            post(listener, read());
        }
    }

    /** Answers with the value now, then each time it changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            Object now = copy(read());
            database.watches.add(new Object[]{this, listener, now});
            post(listener, now);
        }
        return listener;
    }

    private Object read() {
        Object value = database.root;
        for (String segment : path) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
        }
        return value;
    }

    /** Answers on the main thread, as the database does. */
    private void post(ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(path[path.length - 1], copy(value));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    /** A deep copy as the database holds values: children in key order, whole numbers as Long, empty nodes dropped. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            Map<String, Object> sorted = new TreeMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> sorted.put(String.valueOf(k), v));
            sorted.forEach((k, v) -> {
                Object child = copy(v);
                if (child != null) {
                    map.put(k, child);
                }
            });
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            ((List<?>) value).forEach(v -> list.add(copy(v)));
            return list.isEmpty() ? null : list;
        }
        if (value instanceof Number && !(value instanceof Long)) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) ? (Object) (long) d : (Object) d;
        }
        return value;
    }
}
