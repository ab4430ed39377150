// Stand-in for Google Mobile Ads' InterstitialAd: a loaded full-screen ad that is shown, then dismissed (or fails to
// show, while MobileAds.showFails is set).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback loadCallback) {
        MobileAds.answerLoad(() -> loadCallback.onAdLoaded(new InterstitialAd()), loadCallback::onAdFailedToLoad);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        // Nothing is put on screen: on the next main-loop turn the ad reports shown and at once
        // dismissed, with no wait for the user.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.showFails) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad failed to show"));
                return;
            }
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
