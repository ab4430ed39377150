/*
 * Stacks three actors into a bar, drawn in order: front, then fill, then middle on top. The fill's
 * width is scaled from the width of its own region.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ProgressPanel extends Group {

    public EffectActor front;
    public EffectActor middle;
    public EffectActor fill;

    /**
     * Region width at construction. setFillScale multiplies it, so a scale of 0.5 on a 120-wide
     * region gives a fill width of 60.
     */
    public float fillBaseWidth;

    public ProgressPanel(TextureRegion frontRegion, TextureRegion middleRegion, TextureRegion fillRegion) {
        front = new EffectActor(frontRegion);
        middle = new EffectActor(middleRegion);
        fill = new EffectActor(fillRegion);
        fillBaseWidth = fillRegion.getRegionWidth();

        addActor(front);
        addActor(fill);
        addActor(middle);

        // Group width follows the fill's starting width and does not change on later setFillScale
        // calls.
        setWidth(fill.getWidth());
    }

    public void setFillX(float x) {
        fill.setX(x);
    }

    /**
     * Sets the same absolute X as setFillX, so the later of the two calls wins.
     */
    public void setFillOffsetX(float offsetX) {
        fill.setX(offsetX);
    }

    public void setMiddleX(float x) {
        middle.setX(x);
    }

    public void setMiddleY(float y) {
        middle.setY(y);
    }

    public void setFillScale(float scale) {
        fill.setWidth(scale * fillBaseWidth);
    }

}
