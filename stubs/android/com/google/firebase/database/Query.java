// Stand-in for Firebase Realtime Database (Query): reads from the in-memory tree in FirebaseDatabase.
package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

public class Query {

    final String path;
    // orderByKey().equalTo(key): only that child is kept; null when there is no filter
    private final String keyEqualTo;

    Query(String path, String keyEqualTo) {
        this.path = path;
        this.keyEqualTo = keyEqualTo;
    }

    public Query orderByKey() {
        return new Query(path, keyEqualTo);
    }

    // Filters on the child key (the app calls it only after orderByKey()).
    public Query equalTo(String value) {
        return new Query(path, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        FirebaseDatabase.deliver(listener, snapshot());
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.watch(this, listener);
        return listener;
    }

    DataSnapshot snapshot() {
        Object node = FirebaseDatabase.get(path);
        if (keyEqualTo != null) {
            Object child = node instanceof Map ? ((Map<?, ?>) node).get(keyEqualTo) : null;
            TreeMap<String, Object> only = new TreeMap<>();
            if (child != null) {
                only.put(keyEqualTo, child);
            }
            node = only.isEmpty() ? null : only;
        }
        return new DataSnapshot(path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1), node);
    }
}
