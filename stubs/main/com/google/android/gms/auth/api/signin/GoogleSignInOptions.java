// Stand-in for Google Sign-In's GoogleSignInOptions under its generated names (p = DEFAULT_SIGN_IN, Builder.a = build).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions p = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions();
        }
    }
}
