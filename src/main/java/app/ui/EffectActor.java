package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import app.view.sprite.SpriteHolder;

public class EffectActor extends Image {
    public SpriteHolder effect;

    public EffectActor(TextureRegion region) {
        super(region);
        effect = null;
    }

    public void addRegion(TextureRegion region) {
        setDrawable(new TextureRegionDrawable(region));
    }

    public void setEffect(SpriteHolder effect) {
        this.effect = effect;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (effect != null) {
            batch.setShader(effect.getRegion());
            ShaderProgram matrix = batch.getShader();
            effect.setRegion(matrix);
        }
        super.draw(batch, parentAlpha);
        batch.setShader(null);
    }
}
