package game.ingame;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.AnimatedActor;

/**
 * Six jar images in one row, drawn straight from their textures by the override of s.
 */
public class JarRow extends f.b.a.v.a.e_2 {
    public AnimatedActor brownJar;
    public AnimatedActor blueJar;
    public AnimatedActor redJar;
    public AnimatedActor greenJar;
    public AnimatedActor orangeJar;
    public AnimatedActor purpleJar;
    public f.b.a.q.n.m brownTex;
    public f.b.a.q.n.m blueTex;
    public f.b.a.q.n.m redTex;
    public f.b.a.q.n.m greenTex;
    public f.b.a.q.n.m orangeTex;
    public f.b.a.q.n.m purpleTex;

    public JarRow() {
        this.Q0(false);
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
        this.blueJar.v0((this.brownJar.I() + 0.0F) * 1.0F);
        this.redJar.v0((this.brownJar.I() + 0.0F) * 2.0F);
        this.greenJar.v0((this.brownJar.I() + 0.0F) * 3.0F);
        this.orangeJar.v0((this.brownJar.I() + 0.0F) * 4.0F);
        this.purpleJar.v0((this.brownJar.I() + 0.0F) * 5.0F);
        // All six share the same w0 value, so they stay level with JarTopRow, which uses the same
        // 0.15.
        this.brownJar.w0(0.14999999F);
        this.blueJar.w0(0.14999999F);
        this.redJar.w0(0.14999999F);
        this.greenJar.w0(0.14999999F);
        this.orangeJar.w0(0.14999999F);
        this.purpleJar.w0(0.14999999F);
    }

    /**
     * Draws the texture with the actor's current values, so changes to the actor show on the next
     * draw.
     */
    public final void drawJar(f.b.a.q.n.a batch, f.b.a.v.a.i.d_2 actorJar, f.b.a.q.n.m texture) {
        batch.x(texture, actorJar.J(), actorJar.L(), actorJar.A(), actorJar.B(),
                actorJar.I(), actorJar.y(), actorJar.E(), actorJar.F(), actorJar.D());
    }

    public void drawJars(f.b.a.q.n.a batch) {
        this.drawJar(batch, this.brownJar, this.brownTex);
        this.drawJar(batch, this.blueJar, this.blueTex);
        this.drawJar(batch, this.redJar, this.redTex);
        this.drawJar(batch, this.greenJar, this.greenTex);
        this.drawJar(batch, this.orangeJar, this.orangeTex);
        this.drawJar(batch, this.purpleJar, this.purpleTex);
    }

    /**
     * Only the six jars are drawn; they are never added as children.
     */
    @Override
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
        this.drawJars(batch);
    }
}
