// Stand-in for Firebase Realtime Database (DataSnapshot): an unchanging view of one node of the tree.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    public DataSnapshot child(String path) {
        String p = FirebaseDatabase.join("", path);
        Object n = node;
        for (String k : FirebaseDatabase.segments(p)) {
            n = n instanceof Map ? ((Map<?, ?>) n).get(k) : null;
        }
        return new DataSnapshot(p.substring(p.lastIndexOf('/') + 1), n);
    }

    // String, Long, Double, Boolean, Map<String, Object> or List<Object>; null when absent.
    public Object getValue() {
        return FirebaseDatabase.toValue(node);
    }

    public <T> T getValue(Class<T> valueType) {
        // Only casts, so Integer.class or a POJO class throws ClassCastException, where the real
        // method converts numbers and maps data onto the class.
        return valueType.cast(getValue());
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }
}
