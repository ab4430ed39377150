/*
 * A Label that can draw an eight-direction outline and an enlarged, offset glow beneath its text.
 * draw saves the position, draws the outline and glow passes by moving the label and calling the
 * base draw, then restores the position for the main pass. The colours set for these passes stay
 * on the label after drawing.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class ShadowedLabel extends Label {

    public boolean hasGlow = false;
    public boolean hasOutline = false;

    public Color glowColor;
    public Color outlineColor;
    public Color shadowColor;

    public Vector2 outlineOffset;
    public Vector2 shadowOffset;

    public float outlineRadius;
    public float outlineWidth;

    /**
     * Mirrors the last scale set through setFontScale so the glow pass can restore it after
     * enlarging.
     */
    public float fontScale;

    public float savedX;
    public float savedY;

    public ShadowedLabel(CharSequence text, Label.LabelStyle style) {
        super(text, style);
    }

    @Override
    public void setFontScale(float fontScale) {
        super.setFontScale(fontScale);
        this.fontScale = fontScale;
    }

    public void setOutline(Color color, float radius) {
        outlineColor = color;
        outlineRadius = radius;

        // Defaults the main-pass colour to the label's colour at the time of the first call.
        if (shadowColor == null) {
            shadowColor = new Color();
            shadowColor.r = getColor().r;
            shadowColor.g = getColor().g;
            shadowColor.b = getColor().b;
            shadowColor.a = getColor().a;
        }

        hasOutline = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        savedX = getX();
        savedY = getY();

        // Outline: draw the text shifted in eight directions before the main pass.
        if (hasOutline) {
            setColor(outlineColor);

            // Example: radius 2 at (10, 20) draws at (12, 20), (8, 20), (10, 22), (10, 18), (12,
            // 22), (12, 18), (8, 18) and (8, 22).
            setX(savedX + outlineRadius);
            super.draw(batch, parentAlpha);

            setX(savedX - outlineRadius);
            super.draw(batch, parentAlpha);

            setX(savedX);
            setY(savedY + outlineRadius);
            super.draw(batch, parentAlpha);

            setY(savedY - outlineRadius);
            super.draw(batch, parentAlpha);

            setX(savedX + outlineRadius);
            setY(savedY + outlineRadius);
            super.draw(batch, parentAlpha);

            setX(savedX + outlineRadius);
            setY(savedY - outlineRadius);
            super.draw(batch, parentAlpha);

            setX(savedX - outlineRadius);
            setY(savedY - outlineRadius);
            super.draw(batch, parentAlpha);

            setX(savedX - outlineRadius);
            setY(savedY + outlineRadius);
            super.draw(batch, parentAlpha);

            setColor(shadowColor);
        }

        if (hasGlow) {
            // glowColor, shadowColor, shadowOffset and outlineOffset must all be set before
            // hasGlow is turned on.
            setColor(glowColor);
            setX(savedX + shadowOffset.x + outlineOffset.x);
            setY(savedY + shadowOffset.y + outlineOffset.y);
            super.setFontScale(fontScale + outlineWidth);
            super.draw(batch, parentAlpha);

            setColor(shadowColor);
            super.setFontScale(fontScale);
        }

        // Without this the main text would land at the last pass's offset.
        setX(savedX);
        setY(savedY);

        super.draw(batch, parentAlpha);
    }
}
