// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final Map<String, Object> root;
    private final String[] path;

    DatabaseReference(Map<String, Object> root, String path) {
        this.root = root;
        this.path = path.split("/");
    }

    /** Puts the value (a map, a model or a plain value; null removes) at this path. */
    public void setValue(Object value) {
        synchronized (root) {
            Map<String, Object> node = root;
            for (int i = 0; i < path.length - 1; i++) {
                node = (Map<String, Object>) node.computeIfAbsent(path[i], k -> new TreeMap<String, Object>());
            }
            if (value == null) {
                node.remove(path[path.length - 1]);
            } else {
                node.put(path[path.length - 1], value);
            }
        }
    }

    /** Reads this path once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value = root;
        synchronized (root) {
            for (String key : path) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
            }
        }
        listener.onDataChange(new DataSnapshot(path[path.length - 1], value));
    }
}
