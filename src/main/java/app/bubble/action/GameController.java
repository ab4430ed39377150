package app.bubble.action;

import com.badlogic.gdx.math.Vector2;

/**
 * Base for touch, row-spawn and per-frame logic tied to one ShotController.
 */
public abstract class GameController {

    public ShotController screen;

    public GameController(ShotController screen) {
        this.screen = screen;
    }

    public abstract void onTouch(Vector2 point);

    public abstract void spawnRow();

    public abstract void update();
}
