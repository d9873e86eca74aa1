// Stand-in for Firebase Realtime Database (FirebaseDatabase): one in-memory tree per JVM, no server,
// starting from seed.json beside this file (system property "firebase.seed").
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    // The whole database. Nodes are TreeMaps (never changed once stored: a write copies the maps on
    // its path) or String, Long, Double and Boolean leaves; null means no data.
    private static Object data = seed();
    private static final List<Map.Entry<Query, ValueEventListener>> watchers = new ArrayList<>();
    private static long lastPush;

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        // No key check is made here; the real client throws for paths with '.', '#', '$', '[' or
        // ']'.
        return new DatabaseReference(join("", path));
    }

    // The seed's tree without its "_comment".
    private static Object seed() {
        String file = System.getProperty("firebase.seed", "stubs/android/com/google/firebase/database/seed.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            Map<?, ?> tree = new Gson().fromJson(reader, Map.class);
            tree.remove("_comment");
            return toNode(tree);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String join(String base, String path) {
        StringBuilder sb = new StringBuilder(base);
        for (String k : path.split("/")) {
            if (!k.isEmpty()) {
                sb.append(sb.length() == 0 ? "" : "/").append(k);
            }
        }
        return sb.toString();
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    static synchronized Object get(String path) {
        Object node = data;
        for (String k : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return node;
    }

    // Writes each value at base/key (null deletes), then tells every listener at, under or above a
    // written path.
    static void write(String base, Map<String, Object> values) {
        List<Runnable> events = new ArrayList<>();
        synchronized (FirebaseDatabase.class) {
            Map<String, Object> nodes = new HashMap<>();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                nodes.put(join(base, e.getKey()), toNode(e.getValue()));
            }
            for (Map.Entry<String, Object> e : nodes.entrySet()) {
                data = put(data, segments(e.getKey()), 0, e.getValue());
            }
            // Each related listener is called even when the write left its data unchanged, whereas
            // the real client raises no value event then.
            for (Map.Entry<Query, ValueEventListener> w : watchers) {
                for (String path : nodes.keySet()) {
                    if (related(w.getKey().path, path)) {
                        events.add(event(w.getValue(), w.getKey().snapshot()));
                        break;
                    }
                }
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable r : events) {
            main.post(r);
        }
    }

    static synchronized void watch(Query query, ValueEventListener listener) {
        watchers.add(new AbstractMap.SimpleEntry<>(query, listener));
        deliver(listener, query.snapshot());
    }

    static void deliver(ValueEventListener listener, DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(event(listener, snapshot));
    }

    private static Runnable event(ValueEventListener listener, DataSnapshot snapshot) {
        return () -> listener.onDataChange(snapshot);
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof TreeMap
                ? new TreeMap<>((TreeMap<String, Object>) node) : new TreeMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) {
            map.remove(keys[i]);
        } else {
            map.put(keys[i], child);
        }
        return map.isEmpty() ? null : map;
    }

    // Stored form of a written value: integers (and whole doubles) become Long, other numbers Double,
    // maps and lists become nodes (list items keyed "0", "1", ...).
    private static Object toNode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Float || value instanceof Double) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        Map<String, Object> items = new HashMap<>();
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                items.put(String.valueOf(i), list.get(i));
            }
        } else if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                items.put(String.valueOf(e.getKey()), e.getValue());
            }
        } else {
            // Other objects, such as POJOs, are rejected here, while the real client serializes
            // their public fields and getters.
            throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<String, Object> e : items.entrySet()) {
            Object child = toNode(e.getValue());
            if (child != null) {
                map.put(e.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    // Value handed to the app: a node keyed "0".."n-1" comes back as a List, other nodes as a Map.
    static Object toValue(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        // Only a node keyed exactly "0".."n-1" becomes a List; the real client also turns mostly
        // filled integer keys into a List with null gaps.
        boolean isList = true;
        for (int i = 0; i < map.size() && isList; i++) {
            isList = map.containsKey(String.valueOf(i));
        }
        if (isList) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < map.size(); i++) {
                list.add(toValue(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put((String) e.getKey(), toValue(e.getValue()));
        }
        return out;
    }

    // Unique keys that sort in creation order: the time in ms and a counter, in ordered characters.
    static synchronized String pushKey() {
        // Keys here are 11 characters from the time and a counter, with no random part, unlike the
        // real 20-character push ids.
        lastPush = Math.max(System.currentTimeMillis() << 12, lastPush + 1);
        char[] key = new char[11];
        long n = lastPush;
        for (int i = key.length - 1; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (n & 63));
            n >>>= 6;
        }
        return new String(key);
    }
}
