// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class DatabaseReference {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "").split("/+");
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(database, String.join("/", path) + "/" + child);
    }

    /** Stores the value (maps, lists and plain values) at this path, replacing what was there; null removes it. */
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            for (int i = 0; i < path.length - 1; i++) {
                Object child = node.get(path[i]);
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>();
                    node.put(path[i], child);
                }
                node = (Map<String, Object>) child;
            }
            Object stored = copy(value, false);
            if (stored == null) {
                node.remove(path[path.length - 1]);
            } else {
                node.put(path[path.length - 1], stored);
            }
            for (Watch watch : database.watches) {
                Object now = copy(watch.ref.read(), false);
                if (!Objects.equals(now, watch.last)) {
                    watch.last = now;
                    watch.ref.post(watch.listener, now);
                }
            }
        }
    }

    public void removeValue() {
        setValue(null);
    }

    /** Reads this path once and answers on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        synchronized (database) {
            post(listener, read());
        }
    }

    /** Answers with the value now, then again each time the value at this path changes. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            Watch watch = new Watch(this, listener);
            watch.last = copy(read(), false);
            database.watches.add(watch);
            post(listener, watch.last);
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

    private void post(ValueEventListener listener, Object value) {
        DataSnapshot snapshot = new DataSnapshot(path[path.length - 1], copy(value, true));
        MAIN.post(() -> listener.onDataChange(snapshot));
    }

    /** A deep copy as the database keeps values: whole numbers as Long, empty nodes dropped. */
    private static Object copy(Object value, boolean forReading) {
        if (value instanceof Map) {
            Map<String, Object> map = forReading ? new HashMap<>() : new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = copy(e.getValue(), forReading);
                if (child != null) {
                    map.put(String.valueOf(e.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item, forReading));
            }
            return list.isEmpty() ? null : list;
        }
        if (value instanceof Number && !(value instanceof Long)) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        return value;
    }

    static final class Watch {
        final DatabaseReference ref;
        final ValueEventListener listener;
        Object last;

        Watch(DatabaseReference ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }
}
