package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Cloud Firestore's FirebaseFirestore (com.google.firebase:firebase-firestore is not
 * served): the database is held in this process's memory. Only the members the app calls.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, CollectionReference> collections = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public synchronized CollectionReference collection(String collectionPath) {
        // Takes any path, even null or one with an even number of segments, both of which
        // Firestore rejects.
        CollectionReference collection = collections.get(collectionPath);
        if (collection == null) {
            collection = new CollectionReference();
            collections.put(collectionPath, collection);
        }
        return collection;
    }
}
