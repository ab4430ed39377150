/*
 * Drives one animated flying actor tied to a physics block. While flying, the bee chains random
 * move legs, and each leg ends in a pause and a callback that starts the next one; retreat ends
 * the chain and parks the bee off to one side. The physics body follows the actor a quarter unit
 * higher, is synced in setPosition and onInterval, and is active only between startFlying and
 * retreat. flying is the flag the swarm reads to pick and recall bees.
 */
package app.bee;

import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.core.AssetsHolder;
import app.core.TimedActor;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.ui.MiscUtil;
import app.physics.PhysicsWorld;

public class Bee extends TimedActor {
    public SkeletonDataActor spine;

    public float flyTime = 0;
    public float hoverHeight = 3.5f;
    public boolean flying = false;
    public Body body;

    public Bee(BeeSwarm parent) {
        spine = ActorUtil.createSpineActor(AssetsHolder.getInstance().assets.getSkeleton("spine/bee_flying"));
        addActor(spine);
        spine.setAnimation(0, true);

        body = PhysicsWorld.getInstance().createBlock(this);
        // The bee starts parked at x -1 at hover height with its body inactive, the same spot a
        // retreat facing scale 1 returns to.
        setPosition(new Vector2(-1f, hoverHeight));
        body.setActive(false);
    }

    public void reset() {

    }

    @Override
    public void onInterval() {
        // Keeps the body a quarter unit above the actor, since scene2d Actions move only the actor
        // and not the body.
        body.setTransform(getX(), getY()+0.25f, 9);
    }

    @Override
    public void onUpdate() {
        // flyTime sums frame deltas in seconds, and no method here clears it.
        flyTime += Gdx.graphics.getDeltaTime();
    }

    public boolean isFlying() {
        return flying;
    }

    public void startFlying() {
        body.setActive(true);
        flying = true;
        flyTo(randomTarget());
    }

    public void retreat() {
        // Clearing first drops the pending callback of the current leg, so the flight loop stops.
        clearActions();
        body.setActive(false);
        flying = false;
        // The bee exits toward the side it faces: flyTo leaves scale 1 when the last target was at
        // or left of the bee, so it goes to x -1; otherwise it goes to x 8.2.
        float stageX = getScaleX() == 1 ?  -1 : 8.2f;
        SequenceAction action = new SequenceAction();
        action.addAction(Actions.moveTo(stageX, hoverHeight, 0.5f));
        addAction(action);
    }


    public Vector2 randomTarget() {
        int length = MiscUtil.randomBetween(1, 20);
        int height = MiscUtil.randomBetween(1, 10);
        // Height 1 gives y 3.2 and height 10 gives y 5.0; length is scaled by 0.36 and clamped, so
        // 10 gives x 3.6, 1 gives 0.36 raised to 1, and 20 gives 7.2 cut to 6.2.
        float h = 3f + height*0.2f;
        float length2 = MathUtils.clamp(length * 0.36f, 1f, 6.2f);
        return new Vector2(length2, h);
    }

    public void flyTo(Vector2 target) {
        float x = getX();
        // Scale -1 mirrors the sprite for a target to the right; an equal x counts as left.
        if (target.x > x)
            setScaleX(-1);
        else
            setScaleX(1);

        // Replacing the whole sequence means a call from the callback below starts a fresh leg
        // instead of stacking on the old one.
        clearActions();
        SequenceAction action = new SequenceAction();
        int delay = MiscUtil.randomBetween(5, 20);
        int wait = MiscUtil.randomBetween(5, 10);
        // The leg lasts delay tenths of a second, so delay 12 gives 1.2 seconds; the zero rotation
        // that follows only waits, e.g. wait 7 gives 0.7 seconds.
        action.addAction(Actions.moveTo(target.x, target.y, delay/10f));
        action.addAction(Actions.rotateBy(0, wait/10f));
        // When this leg ends, pick the next target and keep flying
        action.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override public void run() {
                flyTo(randomTarget());
            }
        },0));
        addAction(action);
    }

    public void setPosition(Vector2 pos) {
        setX(pos.x);
        setY(pos.y);
        // Moves the body together with the actor, with the same quarter-unit offset that
        // onInterval uses.
        body.setTransform(pos.x, pos.y+0.25f, 9);
    }
}
