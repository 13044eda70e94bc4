// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.TreeMap;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "").split("/+");
    }

    /** Stores the value (a map, a model or a plain value) at this path, replacing what was there. */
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
            if (value == null) {
                node.remove(path[path.length - 1]);
            } else {
                Gson gson = new Gson();
                Object tree = gson.fromJson(gson.toJsonTree(value), new TypeToken<Object>() { }.getType());
                node.put(path[path.length - 1], sorted(tree));
            }
        }
    }

    /** Reads this path once and answers on the main thread, as the database does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            value = database.root;
            for (String segment : path) {
                value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
            }
        }
        DataSnapshot snapshot = new DataSnapshot(path[path.length - 1], value);
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot));
    }

    private static Object sorted(Object tree) {
        if (!(tree instanceof Map)) {
            return tree;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) tree).entrySet()) {
            map.put((String) e.getKey(), sorted(e.getValue()));
        }
        return map;
    }
}
