// Stand-in for Firebase Realtime Database's DataSnapshot: the value at a location at one moment.
package com.google.firebase.database;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** HashMap, ArrayList, Long, Double, Boolean or String; null when absent. */
    public Object getValue() {
        return value;
    }
}
