// Stand-in for Google Sign-In under its generated names (a = getClient, c = getSignedInAccountFromIntent): no account service, so no sign-in succeeds.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {
    public static GoogleSignInClient a(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> c(Intent data) {
        return Tasks.forException(new ApiException("Google sign-in is not available on this device"));
    }
}
