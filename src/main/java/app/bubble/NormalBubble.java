/*
 * Implements the plain colored cell, drawn from the sprite for its color. It can be built from a
 * position and a color, from a color alone, or from a level kind.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;
import app.core.BubbleColorUtil;

public class NormalBubble extends Bubble {
    public NormalBubble(Vector2 pos, BubbleColor col) {
        this.type = BubbleType.Normal;
        this.color = col;
        // Coordinates are truncated, so (2.7, 3.9) gives column 2, row 3.
        this.column = (int)pos.x;
        this.row = (int)pos.y;
    }

    /**
     * Column and row stay 0; type and color are set directly, without setKind.
     */
    public NormalBubble(BubbleColor col) {
        this.type = BubbleType.Normal;
        this.color = col;
    }

    public NormalBubble(int kind, int col, int row) {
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
        // Kinds 1 to 9 map straight to the color index, so kind 4 gives index 4; other kinds leave
        // type and color unset.
        if (kind > 0 && kind < 10) {
            type = BubbleType.Normal;
            color = BubbleColorUtil.colorByIndex(kind);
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
    public void refresh() {

    }

    @Override
    public Vector2 getSize() {
        // Zero size, unlike the bomb, change and electric cells, which return 0.35 by 0.33.
        return new Vector2();
    }

}
