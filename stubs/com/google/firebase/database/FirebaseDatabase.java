// Stand-in for Firebase Realtime Database: one in-memory tree per process, no server; listeners hear on the main thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final TreeMap<String, Object> root = new TreeMap<>();
    final List<DatabaseReference.Watch> watches = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
