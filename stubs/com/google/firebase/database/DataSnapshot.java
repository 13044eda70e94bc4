// Stand-in for Firebase Realtime Database's DataSnapshot: the value at a location at one moment.
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public DataSnapshot(Object value) {
        this(null, value);
    }

    public String getKey() {
        return key;
    }

    /** HashMap, ArrayList, Long, Double, Boolean or String; null when absent. */
    public Object getValue() {
        return value;
    }

    /** The children in key order (push keys sort by time: oldest first). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) child.getKey(), child.getValue()));
            }
        }
        return children;
    }

    /** The node as the class, field by field. */
    public <T> T getValue(Class<T> type) {
        Gson gson = new Gson();
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), type);
    }
}
