// Stand-in for Google Sign-In's GoogleSignInClient (the client built for an activity and its options).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
