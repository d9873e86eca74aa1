// Stand-in for Firebase Realtime Database (DatabaseReference): writes go to the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(String path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(FirebaseDatabase.join(path, pathString));
    }

    public DatabaseReference push() {
        return child(FirebaseDatabase.pushKey());
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value) {
        FirebaseDatabase.write(path, Collections.singletonMap("", value));
        return Tasks.forResult(null);
    }

    // Keys may be paths ("a/b"); a null value deletes.
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Overlapping keys such as "a" and "a/b" are applied in no set order here; the real method
        // rejects them.
        FirebaseDatabase.write(path, update);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
