package app.effect.pool;

import com.badlogic.gdx.math.Vector2;

import f.b.a.q.n.Batch;
import f.b.a.q.n.m;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.FrameAnimation;
import f.b.a.v.a.Group;

import java.util.ArrayList;

/**
 * Eight-frame wood animation; draw() paints only the current frame, not children.
 */
public class WoodEffect extends Group {
    public AssetLoader assets;
    public FrameAnimation animation;

    public WoodEffect() {
        assets = AssetsHolder.getInstance().assets;
        ArrayList<m> sprites = new ArrayList<>();
        sprites.add(assets.getSprite("INGAMEwood1.png"));
        sprites.add(assets.getSprite("INGAMEwood2.png"));
        sprites.add(assets.getSprite("INGAMEwood3.png"));
        sprites.add(assets.getSprite("INGAMEwood4.png"));
        sprites.add(assets.getSprite("INGAMEwood5.png"));
        sprites.add(assets.getSprite("INGAMEwood6.png"));
        sprites.add(assets.getSprite("INGAMEwood7.png"));
        sprites.add(assets.getSprite("INGAMEwood8.png"));
        animation = new FrameAnimation(sprites, 30);
    }

    /**
     * Changes the passed vector in place; with I() of 1.0, x moves left by 0.16.
     */
    public void place(Vector2 position) {
        position.x -= animation.I() / 2.0f - 0.34f;
        position.y -= animation.y() / 2.0f - 0.34f;
        animation.k0(position.x, position.y);
        // Calling again restarts playback at the new place.
        animation.play();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        animation.drawFrame(batch);
    }
}
