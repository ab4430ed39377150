// Stand-in for Google Mobile Ads' InitializationStatus (the state handed on when initialisation completes).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
