package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

public abstract class TimedActor extends Group {
    public float elapsed = 0,
            interval = 0.01f;

    public abstract void onInterval();

    public abstract void onUpdate();

    // Accumulates frame time and fires onInterval() each time the interval is reached
    public final void tick() {
        elapsed += Gdx.graphics.getDeltaTime();

        if (elapsed >= interval) {
            onInterval();
            // Resetting to zero drops leftover time, so at most one onInterval() fires per call,
            // however long the frame.
            elapsed = 0;
        }
    }

    /**
     * On each draw() call, onUpdate() runs, then tick(), then the superclass draw().
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        onUpdate();
        tick();
        super.draw(batch, parentAlpha);
    }
}
