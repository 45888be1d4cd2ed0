package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stands in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage is not
 * served): a file under the folder of the stand-in FirebaseStorage. Only the members the app calls.
 */
public class StorageReference {

    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(new File(file, pathString));
    }

    public Task<StorageMetadata> getMetadata() {
        if (!file.isFile()) {
            // Firebase fails both this and getBytes with a StorageException; this stub fails with
            // a plain FileNotFoundException or IOException instead.
            return Tasks.forException(new FileNotFoundException("Object does not exist: " + file));
        }
        return Tasks.forResult(new StorageMetadata(file.lastModified()));
    }

    /**
     * Fails, as in Firebase, when the object is missing or larger than maxDownloadSizeBytes.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist: " + file));
        }
        if (file.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new IOException("the maximum allowed buffer size was exceeded: "
                    + file.length() + " > " + maxDownloadSizeBytes));
        }
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(bytes);
    }
}
