package com.google.firebase.storage;

/**
 * Stands in for Firebase Storage's StorageMetadata (com.google.firebase:firebase-storage is not
 * served): the metadata of a file of the stand-in FirebaseStorage. Only the members the app calls.
 */
public class StorageMetadata {

    private final long updatedTimeMillis;

    StorageMetadata(long updatedTimeMillis) {
        this.updatedTimeMillis = updatedTimeMillis;
    }

    /**
     * The file's last-modified time.
     */
    public long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
