package app.view.sprite;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * Subclasses decide whether setRegion may replace region.
 */
public abstract class SpriteHolder {

    public ShaderProgram region;

    public SpriteHolder(ShaderProgram region) {
        this.region = region;
    }

    public abstract ShaderProgram getRegion();
    public abstract void setRegion(ShaderProgram region);
}
