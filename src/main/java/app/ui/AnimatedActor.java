/*
 * An Image that keeps its own TextureRegion, sized at one hundredth of its pixel size, and draws
 * it straight to a batch through helpers that tint with the actor's colour and reset it to white.
 * setProgress crops the region from the height and Y saved at construction or setRegion. A set
 * effect's shader applies only on the scene2d draw path.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.view.sprite.ShaderHolder;

public class AnimatedActor extends Image {
    /**
     * Held by reference, so setProgress edits this object and any other user of the same region
     * sees the crop.
     */
    public TextureRegion region;
    /**
     * Full pixel height and starting Y of the uncropped region; setProgress measures from these,
     * so repeated calls don't compound.
     */
    public int baseSize;
    public int baseOffset;
    public float scale = 1.0f;
    public ShaderHolder effect = null;

    public AnimatedActor(TextureRegion region) {
        super(region);
        this.region = region;
        baseSize = region.getRegionHeight();
        baseOffset = region.getRegionY();
        // Example: a 200 by 80 pixel region gives a 2 by 0.8 actor.
        setWidth(this.region.getRegionWidth() * 0.01f);
        setHeight(this.region.getRegionHeight() * 0.01f);
    }

    /**
     * Leaves region null until setRegion or a subclass assigns it.
     */
    public AnimatedActor() {
    }

    public void setRegion(TextureRegion region) {
        baseOffset = region.getRegionY();
        this.region = region;
        baseSize = region.getRegionHeight();
        setDrawable(new TextureRegionDrawable(region));
        setWidth(this.region.getRegionWidth() * 0.01f);
        setHeight(this.region.getRegionHeight() * 0.01f);
    }

    public void drawSelf(Batch batch) {
        prepare();
        if (isVisible()) {
            batch.setColor(getColor());
            batch.draw(region,
                    getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            batch.setColor(Color.WHITE);
        }
    }

    public void drawOffsetY(Batch batch, float offsetY) {
        prepare();
        if (isVisible()) {
            batch.setColor(getColor());
            batch.draw(region,
                    getX(), offsetY + getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            batch.setColor(Color.WHITE);
        }
    }

    public void drawAt(Batch batch, float x, float y, float scale) {
        prepare();
        if (isVisible()) {
            batch.setColor(getColor());
            // Uses the given position and uniform scale instead of the actor's own.
            batch.draw(region,
                    x, y,
                    getOriginX(), getOriginY(), getWidth(), getHeight(), scale, scale, getRotation());
            batch.setColor(Color.WHITE);
        }
    }

    public void drawScaledAt(Batch batch, float x, float y, float scale) {
        prepare();
        if (isVisible()) {
            batch.setColor(getColor());
            // Offsets the actor's position by the given point and multiplies the actor's scale.
            batch.draw(region,
                    x + getX(), y + getY(),
                    getOriginX(), getOriginY(), getWidth(), getHeight(), scale * getScaleX(), scale * getScaleY(), getRotation());
            batch.setColor(Color.WHITE);
        }
    }

    public void prepare() {
    }

    // Shifts the region's vertical start so that only the given fraction of its height remains.
    public void setProgress(float progress) {
        scale = progress;
        // Example: baseSize 100, baseOffset 40 and progress 0.25 give newSize 75, so the region
        // starts at Y 115; width and height are then re-read from the shortened region.
        int newSize = (int) (baseSize * (1.0f - progress));
        region.setRegionY(newSize + baseOffset);
        setDrawable(new TextureRegionDrawable(region));
        setWidth(region.getRegionWidth() * 0.01f);
        setHeight(region.getRegionHeight() * 0.01f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (effect != null) {
            batch.setShader(effect.getShader());
            ShaderProgram shader = batch.getShader();
            effect.setShader(shader);
        }
        super.draw(batch, parentAlpha);
        // Null restores the batch's default shader for the actors drawn next.
        batch.setShader(null);
    }
}
