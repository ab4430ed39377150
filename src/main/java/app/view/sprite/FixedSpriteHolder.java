package app.view.sprite;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Keeps the region given at construction; setRegion has no effect.
 */
public class FixedSpriteHolder extends SpriteHolder {

    public FixedSpriteHolder(ShaderProgram region) {
        super(region);
    }

    @Override
    public ShaderProgram getRegion() {
        return region;
    }

    @Override
    public void setRegion(ShaderProgram region) {
        return;
    }
}
