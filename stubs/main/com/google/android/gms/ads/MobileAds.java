// Stand-in for Google Mobile Ads' MobileAds: no ad network; loads are answered on the main thread after LOAD_MILLIS.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** The time a load request takes before it is answered. */
    public static final long LOAD_MILLIS = 1000;
    /** Set by a test to make every load fail with no fill; loads succeed otherwise. */
    public static boolean noFill = false;
    /** Set by a test to make every show of a loaded full-screen ad fail; shows succeed otherwise. */
    public static boolean showFails = false;

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Answers a load request after LOAD_MILLIS: onLoaded, or onFailed with the no-fill error. */
    public static void answerLoad(Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (noFill) {
                onFailed.accept(new LoadAdError("No fill"));
            } else {
                onLoaded.run();
            }
        }, LOAD_MILLIS);
    }
}
