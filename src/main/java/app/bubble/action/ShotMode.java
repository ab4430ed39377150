package app.bubble.action;

import com.badlogic.gdx.math.Vector2;

/**
 * Base for a shot mode of one ShotController: contact checks on each flight step, set-up on release
 * and effects when the shot ends.
 */
public abstract class ShotMode {

    public ShotController controller;

    public ShotMode(ShotController screen) {
        this.controller = screen;
    }

    public abstract void onFlightStep(Vector2 point);

    public abstract void onShotEnd();

    public abstract void onFire();
}
