/*
 * Checks the Android side of the game's platform calls: the launched activity, its
 * GameServiceBridge, the ad manager, the analytics log, the rating link and the sign-in result. A
 * launcher is built before each test, and the static AdBridge calls the game uses then reach it
 * through GameApp.platform. Ads load on the main looper after MobileAds.LOAD_MILLIS, so tests that
 * need a loaded ad idle the looper for that long first. The static MobileAds flags noFill and
 * showFails make loading or showing fail; they are reset after each test because they would
 * otherwise carry over into the next one.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quatelio.bunnybubble.AndroidLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import app.core.AdBridge;

@RunWith(RobolectricTestRunner.class)
public class GameServiceBridgeTest {
    private AndroidLauncher launcher;
    private GameServiceBridge bridge;
    /**
     * Index 0 is set by the grant callback and index 1 by the deny callback; JUnit builds a new
     * test object for each test, so both start false.
     */
    private final boolean[] results = new boolean[2];

    @Before
    public void launch() {
        // setup runs the activity through create, start and resume, and the bridge is read only
        // after that, once the launcher has made it.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        bridge = launcher.serviceBridge;
    }

    @After
    public void fillAgain() {
        MobileAds.noFill = false;
        MobileAds.showFails = false;
    }

    private static void waitForAds() {
        // Moves the looper's clock forward by one ad-load time, so the delayed load callbacks run
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MobileAds.LOAD_MILLIS));
    }

    private Bundle logged(String name) {
        // Returns the parameters of the first event logged under the name, or null if there is
        // none; tests use null to mean the show never happened.
        for (FirebaseAnalytics.Event event : bridge.analytics.events) {
            if (event.name.equals(name)) {
                return event.parameters;
            }
        }
        return null;
    }

    private void showRewardAd() {
        AdBridge.showRewardAd(() -> results[0] = true, () -> results[1] = true);
        // Runs the tasks posted to the main looper, so either callback has fired before the caller
        // checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchWiresBridgeAndAdContainer() {
        assertSame(bridge, GameApp.platform);
        ViewGroup content = launcher.findViewById(android.R.id.content);
        assertSame(bridge.layout, content.getChildAt(0));
        // The banner sits inside a holder inside the bridge layout, so its grandparent is that
        // layout.
        assertSame(bridge.layout, bridge.adManager.banner.getParent().getParent());
        waitForAds();
        assertEquals(View.VISIBLE, bridge.adManager.banner.getVisibility());
    }

    @Test
    public void gameShowsAndHidesBanner() {
        waitForAds();
        AdBridge.showBanner(false);
        assertEquals(View.GONE, bridge.adManager.banner.getVisibility());
        AdBridge.showBanner(true);
        assertEquals(View.VISIBLE, bridge.adManager.banner.getVisibility());
    }

    @Test
    public void interstitialWaitsForFullscreenTime() {
        waitForAds();
        // 90 seconds since the last interstitial is too soon and 110 is enough, so the required
        // gap lies between those two values.
        bridge.adManager.lastInterstitialTime = System.currentTimeMillis() - 90000;
        AdBridge.showFullscreenAd();
        assertNull(logged("fullscreenshow"));
        bridge.adManager.lastInterstitialTime = System.currentTimeMillis() - 110000;
        AdBridge.showFullscreenAd();
        assertNotNull(logged("fullscreenshow"));
    }

    @Test
    public void rewardedAdGrants() {
        waitForAds();
        showRewardAd();
        // Only the grant callback runs; the deny callback is left untouched.
        assertTrue(results[0]);
        assertFalse(results[1]);
    }

    @Test
    public void noRewardedAdDenies() {
        // The flag is set before the wait, so the first load already finds no ad.
        MobileAds.noFill = true;
        waitForAds();
        showRewardAd();
        assertFalse(results[0]);
        assertTrue(results[1]);
    }

    @Test
    public void adsThatFailToShowAreDroppedDenyTheRewardAndLoadAgain() {
        waitForAds();
        // The flag is set after the load, so the ads are loaded but showing them fails.
        MobileAds.showFails = true;
        showRewardAd();
        assertFalse(results[0]);
        assertTrue(results[1]);
        // The ad that failed to show is dropped, so no ad is ready until the next load.
        assertFalse(AdBridge.isAdReady());
        bridge.adManager.lastInterstitialTime = System.currentTimeMillis() - 110000;
        AdBridge.showFullscreenAd();
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial that failed to show is dropped as well.
        assertNull(bridge.adManager.lowInterstitial);
        // One more load time reloads both the rewarded ad and the interstitial.
        waitForAds();
        assertTrue(AdBridge.isAdReady());
        assertNotNull(bridge.adManager.lowInterstitial);
    }

    @Test
    public void levelEventsCarryLevel() {
        AdBridge.reportLevelStart(7);
        AdBridge.reportLevelWin(7);
        AdBridge.reportLevelLose(7);
        // Each event has its own name, key and type: an int level, a long score and a String
        // sLevel.
        assertEquals(7, logged("level_start").getInt("level"));
        assertEquals(7, logged("game_complete_score").getLong("score"));
        assertEquals("7", logged("gameOver_level").getString("sLevel"));
    }

    @Test
    public void rateOpensStorePage() {
        AdBridge.showRateDialog();
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + launcher.getPackageName(), store.getDataString());
    }

    @Test
    public void signInResultStoresAccountOrShowsError() {
        ShadowActivity.IntentForResult signIn = shadowOf(launcher).getNextStartedActivityForResult();
        // The sign-in screen is started when the app launches, with request code 9001, and the
        // result is sent back to it below.
        assertEquals(9001, signIn.requestCode);
        int[] runs = new int[1];
        // pendingAction counts its runs, which shows it runs only after a successful sign-in and
        // only once.
        bridge.pendingAction = () -> runs[0]++;

        // A cancelled result shows the error dialog, keeps the account null and leaves the pending
        // action unrun.
        shadowOf(launcher).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sign-in was cancelled: no account was chosen", shadowOf(error).getMessage().toString());
        assertNull(bridge.account);
        assertEquals(0, runs[0]);

        GoogleSignInAccount account = new GoogleSignInAccount();
        // An OK result carrying an account stores that account, runs the pending action once and
        // then clears it.
        shadowOf(launcher).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));
        assertSame(account, bridge.account);
        assertEquals(1, runs[0]);
        assertNull(bridge.pendingAction);
    }
}
