/*
 * Forwards ad, rating and level-analytics requests to the static GameApp.platform and does nothing
 * when that platform is null, with isAdReady() then reporting false. When debug is true, each
 * level report and each banner, rating and fullscreen request prints a console line before the
 * platform check, so the message appears even when there is no platform. Every member is static,
 * so there is no instance state; the platform object is read again on each call.
 */
package app.core;

import app.platform.GameApp;
import app.ui.CallbackAction;
import app.game.platform.callbacks.GameCallbacks;

public class AdBridge {
    public static boolean debug = false;

    public static boolean isAdReady() {
        if (GameApp.platform == null) {
            return false;
        }
        return GameApp.platform.isRewardAvailable();
    }

    public static void reportLevelLose(int level) {
        if (debug) {
            System.out.println("Level Lose: " + level);
        }
        if (GameApp.platform == null) {
            return;
        }
        // The level is passed twice, once as an int and once as its decimal string, so level 7
        // sends 7 and "7".
        GameApp.platform.logGameOver(level, level + "");
    }

    public static void reportLevelStart(int level) {
        if (debug) {
            System.out.println("Level Start: " + level);
        }
        if (GameApp.platform == null) {
            return;
        }
        GameApp.platform.logLevelStart(level);
    }

    public static void reportLevelWin(int level) {
        if (debug) {
            System.out.println("Level Win: " + level);
        }
        if (GameApp.platform == null) {
            return;
        }
        GameApp.platform.logGameComplete(level);
    }

    /**
     * Both callbacks may be null. With no platform, neither runs. With no reward ready, onDenied
     * runs at once. Otherwise the platform's Boolean result picks exactly one of them.
     */
    public static void showRewardAd(final CallbackAction.Callback onGranted, final CallbackAction.Callback onDenied) {
        if (GameApp.platform == null) {
            return;
        }
        if (isAdReady()) {
            GameApp.platform.showRewarded(new GameCallbacks.CallbackListener<Boolean>() {
                @Override
                public void onResult(Boolean value) {
                    if (value) {
                        if (onGranted != null) {
                            onGranted.run();
                        }
                    } else {
                        if (onDenied != null) {
                            onDenied.run();
                        }
                    }
                }
            });
        }
        else {
            if (onDenied != null) {
                onDenied.run();
            }
        }
    }

    public static void showRateDialog() {
        if (debug) {
            System.out.println("RATE");
        }
        if (GameApp.platform == null) {
            return;
        }
        GameApp.platform.rateApp();
    }

    public static void showBanner(boolean show) {
        if (debug) {
            System.out.println("Show banner: " + show);
        }
        if (GameApp.platform == null) {
            return;
        }
        GameApp.platform.setBannerVisible(show);
    }

    public static void showFullscreenAd() {
        if (debug) {
            System.out.println("FULLSCREEN");
        }
        if (GameApp.platform == null) {
            return;
        }
        GameApp.platform.showInterstitial();
    }
}
