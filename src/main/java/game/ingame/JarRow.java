/*
 * Lays out six colored jar sprites at one height and paints them without adding them as children.
 * Each color gets its own texture and an AnimatedActor that supplies only position, size, origin,
 * scale and rotation. drawJars passes each actor and its texture to drawJar, brown first and
 * purple last. Jar positions are used exactly as set; this group's own position is never added to
 * them.
 */
package game.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.AnimatedActor;

/**
 * Six jar images in one row, drawn straight from their textures by the draw override.
 */
public class JarRow extends Group {
    public AnimatedActor brownJar;
    public AnimatedActor blueJar;
    public AnimatedActor redJar;
    public AnimatedActor greenJar;
    public AnimatedActor orangeJar;
    public AnimatedActor purpleJar;
    public TextureRegion brownTex;
    public TextureRegion blueTex;
    public TextureRegion redTex;
    public TextureRegion greenTex;
    public TextureRegion orangeTex;
    public TextureRegion purpleTex;

    public JarRow() {
        this.setTransform(false);
        AssetLoader assets = AssetsHolder.getInstance().assets;
        this.brownTex = assets.getSprite("INGAMEjarBrown.png");
        this.blueTex = assets.getSprite("INGAMEjarBlue.png");
        this.redTex = assets.getSprite("INGAMEjarRed.png");
        this.greenTex = assets.getSprite("INGAMEjarGreen.png");
        this.orangeTex = assets.getSprite("INGAMEjarOrange.png");
        this.purpleTex = assets.getSprite("INGAMEjarPurple.png");
        this.brownJar = new AnimatedActor(this.brownTex);
        this.blueJar = new AnimatedActor(this.blueTex);
        this.redJar = new AnimatedActor(this.redTex);
        this.greenJar = new AnimatedActor(this.greenTex);
        this.orangeJar = new AnimatedActor(this.orangeTex);
        this.purpleJar = new AnimatedActor(this.purpleTex);
        // Jars are laid out side by side, one jar width apart
        this.blueJar.setX((this.brownJar.getWidth() + 0.0F) * 1.0F);
        this.redJar.setX((this.brownJar.getWidth() + 0.0F) * 2.0F);
        this.greenJar.setX((this.brownJar.getWidth() + 0.0F) * 3.0F);
        this.orangeJar.setX((this.brownJar.getWidth() + 0.0F) * 4.0F);
        this.purpleJar.setX((this.brownJar.getWidth() + 0.0F) * 5.0F);
        // All six share the same setY value, so they stay level with JarTopRow, which uses the same
        // 0.15.
        this.brownJar.setY(0.14999999F);
        this.blueJar.setY(0.14999999F);
        this.redJar.setY(0.14999999F);
        this.greenJar.setY(0.14999999F);
        this.orangeJar.setY(0.14999999F);
        this.purpleJar.setY(0.14999999F);
    }

    /**
     * Draws the texture with the actor's geometry. The batch color is left as it is, so the
     * actor's color and parentAlpha have no effect. AnimatedActor values are passed as Image here.
     */
    public final void drawJar(Batch batch, Image actorJar, TextureRegion texture) {
        batch.draw(texture, actorJar.getX(), actorJar.getY(), actorJar.getOriginX(), actorJar.getOriginY(),
                actorJar.getWidth(), actorJar.getHeight(), actorJar.getScaleX(), actorJar.getScaleY(), actorJar.getRotation());
    }

    /**
     * Order is brown through purple, left to right; if sprites overlap, the later jar covers the
     * earlier one.
     */
    public void drawJars(Batch batch) {
        this.drawJar(batch, this.brownJar, this.brownTex);
        this.drawJar(batch, this.blueJar, this.blueTex);
        this.drawJar(batch, this.redJar, this.redTex);
        this.drawJar(batch, this.greenJar, this.greenTex);
        this.drawJar(batch, this.orangeJar, this.orangeTex);
        this.drawJar(batch, this.purpleJar, this.purpleTex);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Draws only the six jars, because the override never calls the group's child drawing.
        this.drawJars(batch);
    }
}
