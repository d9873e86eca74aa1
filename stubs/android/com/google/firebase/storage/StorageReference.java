// Stand-in for Firebase Storage (StorageReference): a path in the JVM's stand-in storage folder.
package com.google.firebase.storage;

import android.app.ActivityThread;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {

    private static File folder;

    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    private static synchronized File folder() throws IOException {
        if (folder == null) {
            folder = Files.createTempDirectory("firebase-storage").toFile();
        }
        return folder;
    }

    public StorageReference child(String pathString) {
        // The path is joined as given, with none of the slash normalizing that the real child()
        // does.
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    // Copies the content (a file:// path, or through the app's ContentResolver) into storage.
    public UploadTask putFile(Uri uri) {
        // The copy is made before putFile returns, so the task is already finished; the real
        // upload runs in the background.
        TaskCompletionSource<UploadTask.TaskSnapshot> source = new TaskCompletionSource<>();
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : ActivityThread.currentApplication().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException("Cannot read " + uri);
            }
            File file = new File(folder(), path);
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            source.setResult(new UploadTask.TaskSnapshot());
        } catch (IOException e) {
            source.setException(e);
        }
        return new UploadTask(source.getTask());
    }

    // A file:// Uri of the stored copy; fails when nothing is stored here.
    public Task<Uri> getDownloadUrl() {
        try {
            File file = new File(folder(), path);
            if (!file.isFile()) {
                return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
            }
            return Tasks.forResult(Uri.fromFile(file));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
