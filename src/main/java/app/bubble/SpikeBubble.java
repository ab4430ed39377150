/*
 * Implements the spike cell, drawn from a fixed spike sprite with no color. Like the bomb it
 * reports itself as a hazard, but it uses a plain sprite instead of a skeleton.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;

/**
 * Kind 109 is marked as a hazard but is neither breakable nor animated. explode has no effect.
 */
public class SpikeBubble extends Bubble {
    public SpikeBubble(int kind, int col, int row) {
        super(kind, col, row);
    }

    @Override
    public SkeletonData createAnimation() {
        return null;
    }

    @Override
    public TextureRegion createSprite() {
        return new TextureRegion(AssetsHolder.getInstance().assets.getSprite("BALLbbSpike.png"));
    }

    @Override
    public void explode() {
    }

    @Override
    public void setKind(int kind) {
        // Other kinds leave type and color unset.
        if (kind == 109) {
            type = BubbleType.Spike;
            color = BubbleColor.None;
        }
    }

    @Override
    public boolean canBreak() {
        return false;
    }

    @Override
    public boolean isHazard() {
        return true;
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
        // Zero size, unlike the bomb's 0.35 by 0.33.
        return new Vector2();
    }

    @Override
    public void refresh() {

    }
}
