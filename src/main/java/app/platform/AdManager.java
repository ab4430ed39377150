/*
 * Loads and shows AdMob banner, interstitial and rewarded ads inside the game's Android activity.
 * init must run first: it stores the activity, game callbacks and container, then on the UI thread
 * creates the banner and starts the first interstitial and rewarded requests. Each full-screen ad
 * is held in a field until it starts showing, then cleared, and its content callback requests the
 * next one. The game talks to it through showInterstitial, showRewarded, isRewardAvailable and the
 * banner toggles, which post their work to the UI thread.
 */
package app.platform;

import com.badlogic.gdx.utils.Timer;
import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.game.platform.callbacks.GameCallbacks;

public class AdManager  {

    public Activity activity;
    public GameCallbacks callback;
    public FrameLayout container;

    /**
     * Checked before the low slot when showing; loadInterstitial fills only the low slot.
     */
    public InterstitialAd highInterstitial;
    public InterstitialAd lowInterstitial;
    /**
     * Wall-clock milliseconds of the last interstitial show or request, whichever came later;
     * showInterstitial measures its interval from here.
     */
    public long lastInterstitialTime;
    public AdView banner;
    public AdSize bannerSize;
    public boolean interstitialLoading = false;
    public RewardedAd lowReward;
    public RewardedAd highReward;

    /**
     * Set true when a rewarded ad loads and false when a load fails.
     */
    public boolean lowRewardReady = false;
    public boolean rewardLoading = false;
    /**
     * Count of consecutive failed rewarded loads, used to stretch the retry delay; reset to 0 on a
     * successful load.
     */
    public int rewardRetries = 0;
    public long lastRewardCheck = 0;
    /**
     * Listener of the rewarded ad now showing; it is cleared after its first result, so the caller
     * hears exactly one answer.
     */
    public GameCallbacks.CallbackListener pendingRewardListener = null;
    /**
     * Wanted banner state, applied each time a banner ad finishes loading.
     */
    public boolean bannerVisible = true ;


    public void init(Activity activity, GameCallbacks callback, final FrameLayout container) {
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        // The completion listener does nothing, so the ad requests below do not wait for
        // initialization to finish.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Views must be created on the UI thread; if loadBanner throws, the interstitial and
        // rewarded loads in this block are skipped and the exception is only printed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadBanner();
                    loadInterstitial();
                    loadRewarded();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadBanner(){
        banner = new AdView(activity);
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        bannerSize = getBannerSize();
        banner.setAdSize(bannerSize);
        banner.setBackgroundColor(Color.argb(255,0,0,0));
        // The banner sits in its own RelativeLayout laid over the container, so it can be pinned
        // to the bottom center without touching the game view.
        RelativeLayout rl = new RelativeLayout(activity);
        container.addView(rl);
        RelativeLayout.LayoutParams bl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bl.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // Height is the adaptive banner height plus 4 pixels of padding, filled by the black
        // background.
        bl.height = bannerSize.getHeightInPixels(activity)+4;
        rl.addView(banner,bl);
        banner.loadAd(new AdRequest.Builder().build());
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // INVISIBLE rather than GONE, so the reserved space stays in the layout.
                banner.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Hidden first, then setBannerVisible posts the wanted state, so a banner disabled
                // through setBannerEnabled stays hidden after loading.
                banner.setVisibility(View.GONE);
                setBannerVisible(bannerVisible);
            }

            @Override
            public void onAdOpened() {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        banner.loadAd(adRequest);

    }
    public void loadInterstitial(){
        Log.d("ZenAds", "fullscreen low init" );
        AdRequest adRequest;
        // While true, showInterstitial does not start a second request for an ad that is already
        // being fetched.
        interstitialLoading = true;
        adRequest = new AdRequest.Builder().build();
        lastInterstitialTime = System.currentTimeMillis();

        InterstitialAd.load(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    Log.d("ZenAds", "fullscreen low loaded" );
                    interstitialLoading = false;
                    lowInterstitial = interstitialAd;
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("ZenAds", "onAdDismissedFullScreenContent");
                            // The next interstitial is requested only after this one is closed (or fails to show).
                            loadInterstitial();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                            // The broken ad is dropped and another requested.
                            lowInterstitial = null;
                            loadInterstitial();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.d("ZenAds", "onAdShowedFullScreenContent");
                            // Cleared as soon as it shows, so a second showInterstitial call
                            // cannot show the same ad again.
                            lowInterstitial = null;
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("ZenAds", loadAdError.getMessage());
                    lowInterstitial = null;
                    // A new request is issued right away, with no delay between failures.
                    loadInterstitial();
                }
            });

    }
    public void loadRewarded(){
        Log.d("ZenAds", "video low init" );
        AdRequest adRequest;
        rewardLoading = true;
        adRequest = new AdRequest.Builder().build();
        RewardedAd.load(activity, "YOUR_REWARDED_AD_UNIT_ID", adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                Log.d("ZenAds", "video low load" );
                // A successful load resets the backoff, so the next failure waits only 10 seconds
                // again.
                rewardRetries = 0;
                lowRewardReady=true;
                lowReward = ad;
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("ZenAds", "onAdDismissedFullScreenContent");
                        // Still set only if the earned-reward callback never fired, so the caller
                        // hears false; after an earned reward that callback already cleared it and
                        // this is skipped.
                        if(pendingRewardListener != null){
                            pendingRewardListener.onResult(false);
                            pendingRewardListener = null;
                        }

                        loadRewarded();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("ZenAds", "onAdFailedToShowFullScreenContent");
                        // The broken ad is dropped, the caller gets no reward, and another ad is
                        // requested.
                        lowReward = null;
                        if(pendingRewardListener != null){
                            pendingRewardListener.onResult(false);
                            pendingRewardListener = null;
                        }
                        loadRewarded();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("ZenAds", "onAdShowedFullScreenContent");
                        lowReward = null;
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("ZenAds", loadAdError.getMessage());
                lowReward = null;
                lowRewardReady = false;
                // Backoff: failures 1, 2 and 3 wait 10, 20 and 30 seconds; the fourth sets the
                // count to 10, and every later failure lands on 10 again, so the delay stays at
                // 100 seconds.
                rewardRetries++;
                if(rewardRetries >3)rewardRetries = 10;
                // libGDX Timer takes its delay in seconds and runs the task off the UI thread, so
                // the reload is posted back to the activity.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadRewarded();
                                Log.d("ZenAds", "onRewardedVideoAdFailedToLoad LoadAdsAgain after "+(rewardRetries* 5) );
                            }
                        });
                    }
                },  rewardRetries* 10);
            }
        });
    }

    public boolean isRewardAvailable() {

        // The high slot counts as available before any reload check is made.
        if(highReward != null)
        {
            return true;
        }
        if(!rewardLoading){
            // A reload is posted only when no load is in progress and more than 60000 ms have
            // passed since lastRewardCheck.
            long span = System.currentTimeMillis()-lastRewardCheck;
            if (span > 60000) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       loadRewarded();
                    }
                });
            }
        }
        return lowReward != null;
    }

    public void showInterstitial(){
        // Minimum gap in milliseconds between interstitials, read from remote config with a
        // default of 100000 (100 seconds).
        final long interval = callback.getRemoteInt("fullscreenTime", 100000);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long span;
                span = System.currentTimeMillis() - lastInterstitialTime;
                // With the default, an ad shown at time t blocks further shows until t plus 100000
                // ms; calls inside that window do nothing.
                if (span > interval) {
                    if (highInterstitial != null) {
                        highInterstitial.show(activity);
                        lastInterstitialTime = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow high");
                        callback.logEvent("fullscreenshow_high");

                    } else if (lowInterstitial != null) {
                        lowInterstitial.show(activity);
                        lastInterstitialTime = System.currentTimeMillis();
                        Log.d("ZenAds", "fullscreenshow low");
                        callback.logEvent("fullscreenshow");

                    } else {
                        // No ad ready: a request starts only if none is in flight, and nothing is
                        // shown this time.
                        if(!interstitialLoading){
                            loadInterstitial();
                        }
                        Log.d("ZenAds", "The interstitial ad wasn't ready yet.");
                    }
                }
            }
        });
    }


    public void setBannerVisible(final boolean visible) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE removes the banner from the layout entirely, unlike the INVISIBLE used
                // after a failed load.
                if (visible)
                    banner.setVisibility(View.VISIBLE);
                else
                    banner.setVisibility(View.GONE);

            }
        });
    }
    public void showRewarded(final GameCallbacks.CallbackListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (highReward != null) {
                    Log.d("ZenAds", "video high show" );
                    // Stored before show so the content callbacks can report false if the ad is
                    // dismissed or fails without a reward.
                    pendingRewardListener = listener;
                    highReward.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if (pendingRewardListener != null) {
                                pendingRewardListener.onResult(true);
                                pendingRewardListener = null;
                            }
                        }
                    });
                } else if (lowReward != null) {
                    Log.d("ZenAds", "video low show" );
                    pendingRewardListener = listener;
                    lowReward.show(activity, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            if (pendingRewardListener != null) {
                                pendingRewardListener.onResult(true);
                                pendingRewardListener = null;
                            }
                        }
                    });
                } else {
                    Log.d("ZenAds", "video not ready" );
                    if(!rewardLoading) loadRewarded();
                   // With no ad ready the caller gets false at once, and a load starts if none is
                   // running.
                   if(listener != null) listener.onResult(false);
                   pendingRewardListener = null;
                }
            }
        });
    }

    public final AdSize getBannerSize(){
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // Converts the screen width to density-independent units, e.g. 1080 pixels at density
        // 2.625 gives 411, the width the adaptive banner size expects.
        int width = (int)( displayMetrics.widthPixels/displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,width);
    }

    /**
     * Only records the wish; it takes effect when the next banner ad loads, not immediately.
     */
    public void setBannerEnabled(boolean b) {
        bannerVisible = b ;
    }

}
