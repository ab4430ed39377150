/*
 * Plays frames at a fixed rate by swapping the inherited region and drawing it directly. It starts
 * hidden, and play shows it and resets the clock. drawFrame must be called each frame, since the
 * scene2d draw is empty.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import java.util.ArrayList;

public class FrameAnimation extends AnimatedActor {
    
    public ArrayList<TextureRegion> frames;
    
    public float frameDuration;
    public float elapsed = 0;
    public boolean playing;
    public boolean looping;

    public FrameAnimation(ArrayList<TextureRegion> frames, int fps) {
        this.frames = frames;
        frameDuration = 1.0f / fps;
        playing = false;
        looping = false;
        // The list must hold at least one frame; the actor's size comes from the first frame and
        // stays fixed for all of them.
        region = frames.get(0);
        setVisible(false);
        setWidth(region.getRegionWidth() * 0.01f);
        setHeight(region.getRegionHeight() * 0.01f);
    }

    public void play() {
        playing = true;
        elapsed = 0;
        setVisible(true);
    }

    // Picks the frame for the elapsed time, draws it and advances the clock; stops or wraps at the end.
    public void drawFrame(Batch batch) {
        if (playing) {
            // Example: at 10 fps frameDuration is 0.1, so elapsed 0.35 shows frame 3; with 4
            // frames, elapsed 0.4 gives index 4 and the run ends or wraps.
            int frameIndex = MathUtils.floor(elapsed / frameDuration);
            if (frameIndex >= frames.size()) {
                if (looping) {
                    elapsed = 0;
                    frameIndex = 0;
                } else {
                    playing = false;
                    setVisible(false);
                    return;
                }
            }
            
            region = frames.get(frameIndex);
            drawSelf(batch);
            // The clock advances after drawing, so the first call after play shows frame 0.
            elapsed += Gdx.graphics.getDeltaTime();
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void stop() {
        playing = false;
        setVisible(false);
        elapsed = 0;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

    }
}
