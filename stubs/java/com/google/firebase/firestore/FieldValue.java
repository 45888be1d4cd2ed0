package com.google.firebase.firestore;

/**
 * Stands in for Cloud Firestore's FieldValue (com.google.firebase:firebase-firestore is not
 * served): the marker of a field that the stand-in CollectionReference fills with the time of the
 * write. Only the members the app calls.
 */
public final class FieldValue {

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue();
    }
}
