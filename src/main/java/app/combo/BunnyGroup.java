/*
 * Keeps a pool of small bunny Spine actors and, for every drag event, places one near the drag
 * point and animates it to the next spot in a row. The constructor subscribes to DragEvents, so
 * spawnBunny runs once per dispatched drag; a new actor is created only when every pooled one is
 * in use. Each bunny starts under parent and is moved to stage when its action sequence ends, and
 * reset frees the whole pool for reuse.
 */
package app.combo;

import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.events.DragEvents;

import java.util.ArrayList;

public class BunnyGroup {
    public Group stage;
    public Group parent;

    public AssetLoader assets;

    public ArrayList<SkeletonDataActor> bunnies;
    /**
     * Number of pooled bunnies in use and the index of the next one to reuse, so it never exceeds
     * bunnies.size().
     */
    public int shownCount = 0;

    public BunnyGroup(Group stage, Group parent) {
        this.parent = parent;
        this.stage = stage;
        assets = AssetsHolder.getInstance().assets;
        bunnies = new ArrayList<SkeletonDataActor>();
        DragEvents.listeners.add(new DragEvents.DragListener() {
            @Override
            public void handle(DragEvents.DragData data) {
                spawnBunny(data.position);
            }
        });
    }

    public final void spawnBunny(Vector2 point) {
        SkeletonDataActor bunny = null;
        // reuse an already created bunny when one is available
        if (bunnies.size() <= shownCount) { 
            bunny = ActorUtil.createSpineActor(assets.getSkeleton("spine/BunnySmall"));
            bunnies.add(bunny);
        } else {
            bunny = bunnies.get(shownCount);
            bunny.setVisible(true);
        }
        parent.addActor(bunny);
        bunny.setPosition(point.x + 0.35f, point.y + 0.07f);
        bunny.setAnimation(0, false);
        shownCount++;

        final SkeletonDataActor target = bunny;

        SequenceAction seq = new SequenceAction();
        // Rotating by zero over one second changes nothing and only delays the move.
        seq.addAction(Actions.rotateBy(0, 1));
        // Uses shownCount after the increment, so the first bunny heads to x about 4.4 and each
        // later one about 0.2 further right.
        seq.addAction(Actions.moveTo(4.2f + shownCount * 0.19999999f, 1.6999999f, 0.5f));
        seq.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                target.setAnimation(3, false);
            }
        }, 0.84f));
        seq.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Reparents the bunny from parent to stage before the looping animation starts.
                target.remove();
                stage.addActor(target);
                target.setAnimation(1, true);
            }
        }, 0.00f));
        bunny.addAction(seq);
    }

    public void reset() {
        shownCount = 0;
        for (SkeletonDataActor actor : bunnies) {
            actor.remove();
        }
    }
}
