/*
 * An Image that can draw through a custom shader. When an effect is set, draw installs its shader,
 * hands the batch's shader back to the holder, draws, and then restores the default shader.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.view.sprite.ShaderHolder;

public class EffectActor extends Image {
    public ShaderHolder effect;

    public EffectActor(TextureRegion region) {
        super(region);
        effect = null;
    }

    public void setRegion(TextureRegion region) {
        // Only the drawable changes; the actor's width and height stay as they were.
        setDrawable(new TextureRegionDrawable(region));
    }

    public void setEffect(ShaderHolder effect) {
        this.effect = effect;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (effect != null) {
            batch.setShader(effect.getShader());
            ShaderProgram shader = batch.getShader();
            effect.setShader(shader);
        }
        super.draw(batch, parentAlpha);
        batch.setShader(null);
    }
}
