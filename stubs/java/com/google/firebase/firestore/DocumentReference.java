package com.google.firebase.firestore;

/**
 * Stands in for Cloud Firestore's DocumentReference (com.google.firebase:firebase-firestore is not
 * served): the result of CollectionReference.add. The app reads none of its members.
 */
public class DocumentReference {

    /**
     * Holds no id or path, unlike Firestore's, which names the added document.
     */
    DocumentReference() {
    }
}
