// Stand-in for Google Sign-In's GoogleSignInAccount (a signed-in account).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
