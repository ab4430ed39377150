package game.ingame;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.AnimatedActor;

/**
 * Lids for the jars. They use JarRow's spacing rule and its 0.15 value, with jarTop1's I() as the
 * step.
 */
public class JarTopRow extends f.b.a.v.a.e_2 {
    public AnimatedActor jarTop1;
    public AnimatedActor jarTop2;
    public AnimatedActor jarTop3;
    public AnimatedActor jarTop4;
    public AnimatedActor jarTop5;
    public AnimatedActor jarTop6;

    public JarTopRow() {
        AssetLoader assets = AssetsHolder.getInstance().assets;
        // Each lid fetches the same sprite separately.
        this.jarTop1 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop2 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop3 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop4 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop5 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop6 = new AnimatedActor(assets.getSprite("INGAMEjarTop.png"));
        this.jarTop2.v0((this.jarTop1.I() + 0.0F) * 1.0F);
        this.jarTop3.v0((this.jarTop1.I() + 0.0F) * 2.0F);
        this.jarTop4.v0((this.jarTop1.I() + 0.0F) * 3.0F);
        this.jarTop5.v0((this.jarTop1.I() + 0.0F) * 4.0F);
        this.jarTop6.v0((this.jarTop1.I() + 0.0F) * 5.0F);
        this.jarTop1.w0(0.14999999F);
        this.jarTop2.w0(0.14999999F);
        this.jarTop3.w0(0.14999999F);
        this.jarTop4.w0(0.14999999F);
        this.jarTop5.w0(0.14999999F);
        this.jarTop6.w0(0.14999999F);
    }

    public void drawJarTops(f.b.a.q.n.a batch) {
        this.jarTop1.drawSelf(batch);
        this.jarTop2.drawSelf(batch);
        this.jarTop3.drawSelf(batch);
        this.jarTop4.drawSelf(batch);
        this.jarTop5.drawSelf(batch);
        this.jarTop6.drawSelf(batch);
    }

    /**
     * Draws exactly these six lids and nothing else.
     */
    @Override
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
        this.drawJarTops(batch);
    }
}
