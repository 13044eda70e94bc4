// Stand-in for Firebase Realtime Database: one in-memory tree per process, no server; listeners hear on the main thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final HashMap<String, Object> root = new HashMap<>();
    /** The value listeners: reference, listener, last value. */
    final List<Object[]> watches = new ArrayList<>();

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
