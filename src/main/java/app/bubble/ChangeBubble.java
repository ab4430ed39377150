/*
 * Implements a color-changing cell for kinds 51 to 59, with color index kind minus 50, drawn with
 * the ordinary color sprite. checkColorChange asks the board for another color and redraws the
 * actor's sprite.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;
import app.core.BubbleColorUtil;

public class ChangeBubble extends Bubble {
    /**
     * Leaves type and color unset, since setKind is not called.
     */
    public ChangeBubble() {
    }

    public ChangeBubble(int kind, int col, int row) {
        super(kind, col, row);
    }

    @Override
    public SkeletonData createAnimation() {
        return null;
    }

    @Override
    public TextureRegion createSprite() {
        String sprName = BubbleColorUtil.getBubbleImagePath(this.getColor());
        return new TextureRegion(AssetsHolder.getInstance().assets.getSprite(sprName));
    }

    @Override
    public void explode() {
    }

    @Override
    public void setKind(int kind) {
        if (kind > 50 && kind < 60) {
            type = BubbleType.Change;
            // Kind 53 gives index 3; other kinds leave type and color unset.
            color = BubbleColorUtil.colorByIndex(kind - 50);
        }
    }

    @Override
    public boolean canBreak() {
        return false;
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
        return new Vector2(0.35f, 0.33f);
    }

    /**
     * Cycles color only while the actor is unsettled, unfired and still holds a change bubble.
     */
    public void checkColorChange() {
        if (this.actor == null) {
            return;
        }

        if (actor.settled)
            return;

        // This checks the bubble the actor holds now, not this object.
        if (actor.bubble.getType() != BubbleType.Change)
            return;

        if (actor.fired)
            return;

        // The redraw happens only when the board returns a color different from the current one.
        BubbleColor col = actor.board.randomOtherColor(color);
        if (col != getColor()) {
            color = col;
            // createSprite reads the new color, so color must be set before it.
            actor.view.sprite.setRegion(createSprite());
        }
    }

    @Override
    public void refresh() {

    }
}
