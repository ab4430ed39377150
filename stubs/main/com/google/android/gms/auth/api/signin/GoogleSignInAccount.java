// Stand-in for Google Sign-In's GoogleSignInAccount: the account that the sign-in screen returns in its result.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
}
