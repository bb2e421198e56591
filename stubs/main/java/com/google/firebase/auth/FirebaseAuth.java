/*
 * Stand-in for Firebase auth's FirebaseAuth (firebase-auth): no Firebase service is called. Signing
 * in with a Google credential signs in the account that its id token names (the Google sign-in
 * stand-in's "idToken|email|id"); the user is kept until signOut().
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken;
        int idAt = token == null ? -1 : token.lastIndexOf('|');
        int emailAt = idAt <= 0 ? -1 : token.lastIndexOf('|', idAt - 1);
        if (emailAt < 0 || emailAt + 1 == idAt || idAt + 1 == token.length()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed."));
        }
        synchronized (this) {
            currentUser = new FirebaseUser(token.substring(emailAt + 1, idAt), token.substring(idAt + 1));
        }
        return Tasks.forResult(new AuthResult() {
        });
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
