/*
 * Draws six copies of one lid sprite in a row meant to sit on JarRow's jars. drawJarTops calls
 * drawSelf on each lid in order, and none of the lids is a child, so draw paints only these six.
 */
package game.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.AnimatedActor;

/**
 * Lids for the jars. They use JarRow's spacing rule and its 0.15 value, with jarTop1's getWidth()
 * as the step.
 */
public class JarTopRow extends Group {
    public AnimatedActor jarTop1;
    public AnimatedActor jarTop2;
    public AnimatedActor jarTop3;
    public AnimatedActor jarTop4;
    public AnimatedActor jarTop5;
    public AnimatedActor jarTop6;

    public JarTopRow() {
        AssetLoader assets = AssetsHolder.getInstance().assets;
        // Six separate actors share one sprite, so each lid keeps its own position.
        this.jarTop1 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop2 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop3 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop4 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop5 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop6 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        // Lid i sits at (i - 1) times jarTop1's width, so the lids line up with the jars only if
        // the lid and brown jar widths match.
        this.jarTop2.setX((this.jarTop1.getWidth() + 0.0F) * 1.0F);
        this.jarTop3.setX((this.jarTop1.getWidth() + 0.0F) * 2.0F);
        this.jarTop4.setX((this.jarTop1.getWidth() + 0.0F) * 3.0F);
        this.jarTop5.setX((this.jarTop1.getWidth() + 0.0F) * 4.0F);
        this.jarTop6.setX((this.jarTop1.getWidth() + 0.0F) * 5.0F);
        this.jarTop1.setY(0.14999999F);
        this.jarTop2.setY(0.14999999F);
        this.jarTop3.setY(0.14999999F);
        this.jarTop4.setY(0.14999999F);
        this.jarTop5.setY(0.14999999F);
        this.jarTop6.setY(0.14999999F);
    }

    public void drawJarTops(Batch batch) {
        this.jarTop1.drawSelf(batch);
        this.jarTop2.drawSelf(batch);
        this.jarTop3.drawSelf(batch);
        this.jarTop4.drawSelf(batch);
        this.jarTop5.drawSelf(batch);
        this.jarTop6.drawSelf(batch);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The group's child drawing is never called, so any added children would not appear.
        this.drawJarTops(batch);
    }
}
