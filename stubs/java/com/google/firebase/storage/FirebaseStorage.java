package com.google.firebase.storage;

import java.io.File;

/**
 * Stands in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage is not
 * served): the bucket is a local folder, named by the system property "storage.root" (default
 * "stubs/storage", resolved from the working directory). Only the members the app calls.
 */
public class FirebaseStorage {

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("storage.root", "stubs/storage")));
    }
}
