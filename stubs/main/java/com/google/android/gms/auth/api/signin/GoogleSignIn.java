/*
 * Stand-in for Google sign-in's GoogleSignIn (com.google.android.gms:play-services-auth): no Google
 * service is called. The account comes from the Intent that returns to onActivityResult, with the
 * extras "email", "id" and "idToken"; a missing Intent or extra fails the Task with ApiException.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: no result came back. */
    private static final int SIGN_IN_CANCELLED = 12501;
    /** GoogleSignInStatusCodes.SIGN_IN_FAILED: the result lacks the account. */
    private static final int SIGN_IN_FAILED = 12500;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getExtras() == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String email = data.getStringExtra("email");
        String id = data.getStringExtra("id");
        String idToken = data.getStringExtra("idToken");
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(id) || TextUtils.isEmpty(idToken)) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_FAILED)));
        }
        return Tasks.forResult(new GoogleSignInAccount(email, id, idToken));
    }
}
