/*
 * Wraps one spine explosion actor in a group that is created lazily and shared through the static
 * instance. Playing it restarts the explosion animation and moves the whole group to the given
 * point.
 */
package game.bubble;

import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.core.AssetsHolder;
import app.ui.ActorUtil;

public class BallExplodeEffect extends Group {

    public SkeletonDataActor effect;

    public static BallExplodeEffect instance;

    public BallExplodeEffect() {
        effect = ActorUtil.createSpineActor(AssetsHolder.getInstance().assets.getSkeleton("spine/Item_BallExplode"));

        addActor(effect);

    }

    public static BallExplodeEffect getInstance() {
        if (instance == null) {
            instance = new BallExplodeEffect();
        }
        return instance;
    }

    /**
     * Plays animation index 0 once, without looping. The group is moved rather than the inner
     * actor, so the effect keeps its own offset inside the group.
     */
    public void playAt(Vector2 position) {
        effect.setAnimation(0, false);
        this.setX(position.x);
        this.setY(position.y);
    }

}
