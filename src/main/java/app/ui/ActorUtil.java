/*
 * Static helpers for scene2d actors: centring an actor in the view, putting its origin at its
 * middle, wrapping Spine skeleton data in an actor, measuring how far the screen departs from the
 * 720 by 1280 layout, and adding a click pulse.
 */
package app.ui;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.platform.Bounds;

public class ActorUtil {
    public static void centerOrigin(Actor actor) {
        // Rotation and scaling pivot on the origin, so pulses and spins grow from the centre; call
        // this again after any resize.
        actor.setOrigin(actor.getWidth() / 2, actor.getHeight() / 2);
    }

    public static void alignCenterX(Actor actor) {
        actor.setX(horizontalOffset(actor.getWidth()));
    }

    public static void alignCenterY(Actor actor) {
        actor.setY(verticalOffset(actor.getHeight()));
    }

    public static SkeletonDataActor createSpineActor(SkeletonData actorData) {
        SkeletonRenderer renderer = new SkeletonRenderer();
        AnimationState state = new AnimationState();
        // Each actor gets its own renderer and animation state, so animating one does not drive
        // another.
        return new SkeletonDataActor(renderer, actorData, state, true);
    }

    // Returns the extra height beyond 1280 for a 720-wide view; if there is none,
    // stores the extra width beyond 720 for a 1280-high view and returns 0.
    public static float computeViewportOverflow() {
        float defaultHeight = 720;
        // Example: 1080x2400 gives vps 0.45, a 1600-high view and an overflow of 320. On 1536x2048
        // the height overflow is -320, so the width branch yields 1280 / (2048/1536) - 720 = 240.
        float vps = (float) Gdx.graphics.getWidth() / (float) Gdx.graphics.getHeight();
        float viewportHeight = defaultHeight / vps;
        float viewportOverflowHeight = viewportHeight - 1280;

        // Reset first so that a taller screen keeps no stale width from an earlier call.
        Bounds.extraWidth = 0;

        if (viewportOverflowHeight <= 0) {
            float defaultWidth = 1280;
            float vps1 = (float) Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth();
            float viewportWidth = defaultWidth / vps1;
            float viewportOverflowWidth = viewportWidth - 720;
            Bounds.extraWidth = viewportOverflowWidth;
            return 0;
        }

        return viewportOverflowHeight;
    }

    // A centred pulse each time the actor is clicked.
    public static void addClickEffect(Actor actor) {
        centerOrigin(actor);
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
                // A hold of 0 snaps the scale to 1 at once, then the bounce plays.
                actor.addAction(app.actions.PulseActions.buildPulseWithHold(1, 0));
            }
        });
    }

    public static float verticalOffset(float actorHeight) {
        return Bounds.getViewHeight() / 2.0f - actorHeight / 2;
    }

    public static float horizontalOffset(float actorWidth) {
        // Example: a 100-wide actor gets x = 310.
        return 360 - actorWidth / 2;
    }
}
