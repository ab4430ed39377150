// Stand-in for Google Analytics' GoogleAnalytics under its generated member names (k = getInstance, m = newTracker).
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    public static GoogleAnalytics k(Context context) {
        return new GoogleAnalytics();
    }

    /** A tracker for the given tracker configuration resource. */
    public Tracker m(int configResId) {
        return new Tracker();
    }
}
