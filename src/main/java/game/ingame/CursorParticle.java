/*
 * Makes a cursor dot whose scale bounces between 0.3 and 0.6 by 0.0075 on each prepare call,
 * shading its base color with the scale. setBaseColor sets the color, and setStartScale sets the
 * starting scale and direction.
 */
package game.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import app.ui.AnimatedActor;

public class CursorParticle extends AnimatedActor {
    public float pulse
            = 0.0F;
    public Color baseColor;
    public Color currentColor;
    public boolean movingUp;

    public CursorParticle() {}

    public CursorParticle(TextureRegion texture) {
        super(texture);
        baseColor = new Color(0.0F, 0.0F, 0.0F, 0.0F);
        currentColor = new Color(0.0F, 0.0F, 0.0F, 0.0F);
    }

    // Pulses the scale between 0.3 and 0.6 and shades the color with it
    @Override
    public void prepare() {
        if (movingUp) {
            setScale(getScaleX() + 0.0075F);
        } else {
            setScale(getScaleX() - 0.0075F);
        }

        // Maps scale 0.3 to 0.6 onto an offset of -0.4 to 0.4. At 0.45 the offset is 0.5 * 0.8 -
        // 0.4 = 0; alpha keeps its base value.
        pulse = (getScaleX() - 0.3F) / 0.3F * 0.8F - 0.4F;
        currentColor.set(baseColor.r + pulse, baseColor.g + pulse, baseColor.b + pulse, baseColor.a);
        setColor(currentColor);
        // The direction flips only after a bound is reached or passed, so the scale can go past a
        // bound by less than one 0.0075 step.
        if (getScaleX() >= 0.6F) {
            movingUp = false;
        } else if (getScaleX() <= 0.3F) {
            movingUp = true;
        }
    }

    public void setBaseColor(Color color) {
        baseColor.set(color.r, color.g, color.b, color.a);
        this.setColor(baseColor);
    }

    public void setStartScale(float scale) {
        setScale(scale);
        if (scale >= 0.6F) {
            movingUp = false;
        } else if (scale <= 0.3F) {
            movingUp = true;
        }

    }
}
