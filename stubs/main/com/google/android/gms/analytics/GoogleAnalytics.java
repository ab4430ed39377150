// Stand-in for Google Analytics' GoogleAnalytics.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    /** A tracker for the given tracker configuration resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
