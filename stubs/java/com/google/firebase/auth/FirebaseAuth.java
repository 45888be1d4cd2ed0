package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Firebase Auth's FirebaseAuth (com.google.firebase:firebase-auth is not served):
 * anonymous sign-in, the user held by this process. Only the members the app calls.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * As in Firebase, an anonymous user who is already signed in is the one signed in again.
     */
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(this);
        }
        // The returned task is already complete, unlike Firebase, whose sign-in finishes
        // asynchronously.
        return Tasks.forResult(new AuthResult());
    }

    synchronized void signOut(FirebaseUser user) {
        if (currentUser == user) {
            currentUser = null;
        }
    }
}
