package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stands in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth is not served): a
 * user of the stand-in FirebaseAuth. Only the members the app calls.
 */
public class FirebaseUser {

    private final FirebaseAuth auth;

    FirebaseUser(FirebaseAuth auth) {
        this.auth = auth;
    }

    /**
     * As in Firebase, deleting the user also signs it out.
     */
    public Task<Void> delete() {
        // Always succeeds here, while Firebase can fail a delete with
        // FirebaseAuthRecentLoginRequiredException.
        auth.signOut(this);
        return Tasks.forResult(null);
    }
}
