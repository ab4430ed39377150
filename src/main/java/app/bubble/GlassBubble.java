package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;
import app.audio.SoundManager;
import app.events.PopEvents;

/**
 * Kind 100 is breakable but not animated. Breaking it sends a position event and removes it from
 * the grid.
 */
public class GlassBubble extends Bubble {
    public GlassBubble(int kind, int col, int row) {
        super(kind, col, row);
    }

    @Override
    public SkeletonData createAnimation() {
        return null;
    }

    @Override
    public TextureRegion createSprite() {
        return new TextureRegion(AssetsHolder.getInstance().assets.getSprite("BALLbbGlass.png"));
    }

    @Override
    public void explode() {
        // Dispatch the glass event
        PopEvents.PopData data = new PopEvents.PopData();
        // The event carries index 0 and the actor center, read before removal.
        data.points = 0;
        data.position = actor.getCenter();
        PopEvents.dispatch(data);

        SoundManager.getInstance().playEffect("sfx/break.mp3");

        // Removal and freezing come after the event and sound, while the actor is still in the
        // grid.
        actor.board.model.removeBubble(this);
        actor.freeze();
    }

    @Override
    public void setKind(int kind) {
        if (kind == 100) {
            type = BubbleType.Glass;
            color = BubbleColor.None;
        }
    }

    @Override
    public boolean canBreak() {
        return true;
    }

    @Override
    public boolean isHazard() {
        return false;
    }

    @Override
    public boolean hasAnimation() {
        return false;
    }

    @Override
    public int getLoopAnimation() {
        return 0;
    }

    @Override
    public Vector2 getSize() {
        return new Vector2();
    }

    @Override
    public void refresh() {

    }
}
