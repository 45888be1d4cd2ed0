package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for Cloud Firestore's CollectionReference (com.google.firebase:firebase-firestore is
 * not served): the documents of one collection of the stand-in FirebaseFirestore, by id. Only the
 * members the app calls.
 */
public class CollectionReference {

    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    CollectionReference() {
    }

    /**
     * Stores a copy of data under a new id. As on the Firestore server, a field set to
     * FieldValue.serverTimestamp() gets the time of the write.
     */
    public synchronized Task<DocumentReference> add(Map<String, Object> data) {
        Date now = new Date();
        Map<String, Object> document = new HashMap<>();
        for (Map.Entry<String, Object> field : data.entrySet()) {
            // Only top-level values are checked: a FieldValue inside a nested map is stored as it
            // is, while Firestore resolves it there too.
            document.put(field.getKey(), field.getValue() instanceof FieldValue ? now : field.getValue());
        }
        String id = UUID.randomUUID().toString();
        documents.put(id, document);
        return Tasks.forResult(new DocumentReference());
    }
}
