/*
 * Android activity that hosts the libGDX game and passes its lifecycle, configuration and
 * activity-result callbacks on to a GameServiceBridge. onCreate builds the bridge, hands it to the
 * game, and then gives the bridge the game's view. Every later callback calls into serviceBridge,
 * so each relies on onCreate having run first. Immersive flags are set again whenever the window
 * regains focus.
 */
package com.quatelio.bunnybubble;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import app.platform.GameApp;
import app.platform.GameServiceBridge;

public class AndroidLauncher extends AndroidApplication {

    /**
     * Assigned in onCreate and null before that; every other callback here dereferences it.
     */
    public GameServiceBridge serviceBridge;

    public final void enterImmersiveMode() {
        // Hides the status and navigation bars and lays content out beneath them; the sticky mode
        // lets a swipe show the bars briefly without leaving immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        serviceBridge.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        serviceBridge.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
        configuration.useImmersiveMode = true;
        // The bridge must exist before the game is built, because the game takes it in its
        // constructor, and setup needs the view returned below.
        serviceBridge = new GameServiceBridge(this);
        View view = initializeForView(new GameApp(serviceBridge), configuration);
        serviceBridge.setup(view);
    }

    @Override public void onDestroy() {
        // The bridge is torn down before the activity's own teardown, the reverse of the order
        // used in onResume.
        serviceBridge.onDestroy();
        super.onDestroy();
    }

    @Override public void onPause() {
        // Paused before the super call, mirroring onResume, which resumes the bridge only after
        // the super call.
        serviceBridge.onPause();
        super.onPause();
    }

    @Override public void onResume() {
        super.onResume();
        serviceBridge.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Android can drop immersive flags while another window such as a dialog holds focus, so
        // they are set again when focus returns.
        if (hasFocus) {
            enterImmersiveMode();
        }
    }

}
