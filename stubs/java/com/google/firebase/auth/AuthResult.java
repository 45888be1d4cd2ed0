package com.google.firebase.auth;

/**
 * Stands in for Firebase Auth's AuthResult (com.google.firebase:firebase-auth is not served): the
 * result of a sign-in of the stand-in FirebaseAuth. The app reads none of its members.
 */
public class AuthResult {

    AuthResult() {
    }
}
