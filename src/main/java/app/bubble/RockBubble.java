/*
 * Implements the rock obstacle cell, drawn from a fixed rock sprite whatever its color, which
 * setKind leaves as None.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;

/**
 * Kind 101 is an inert obstacle. It is neither breakable, animated nor a hazard, and explode does
 * nothing.
 */
public class RockBubble extends Bubble {
    public RockBubble(int kind, int col, int row) {
        super(kind, col, row);
    }

    @Override
    public SkeletonData createAnimation() {
        return null;
    }

    @Override
    public TextureRegion createSprite() {
        return new TextureRegion(AssetsHolder.getInstance().assets.getSprite("BALLbbRock.png"));
    }

    @Override
    public void explode() {
    }

    @Override
    public void setKind(int kind) {
        // Only kind 101 sets type and color; other kinds leave them unset.
        if (kind == 101) {
            type = BubbleType.Rock;
            color = BubbleColor.None;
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
        // Reports zero size, as the glass, carrot, normal and spike cells do.
        return new Vector2();
    }

    @Override
    public void refresh() {

    }
}
