/*
 * Plays an eight-frame wood animation centred on a given point. place moves the frames and starts
 * them, and draw renders only the current frame.
 */
package app.effect.pool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.FrameAnimation;

import java.util.ArrayList;

public class WoodEffect extends Group {
    public AssetLoader assets;
    public FrameAnimation animation;

    public WoodEffect() {
        assets = AssetsHolder.getInstance().assets;
        ArrayList<TextureRegion> sprites = new ArrayList<>();
        sprites.add(assets.getSprite("INGAMEwood1.png"));
        sprites.add(assets.getSprite("INGAMEwood2.png"));
        sprites.add(assets.getSprite("INGAMEwood3.png"));
        sprites.add(assets.getSprite("INGAMEwood4.png"));
        sprites.add(assets.getSprite("INGAMEwood5.png"));
        sprites.add(assets.getSprite("INGAMEwood6.png"));
        sprites.add(assets.getSprite("INGAMEwood7.png"));
        sprites.add(assets.getSprite("INGAMEwood8.png"));
        // The eight sprites are added in order, so the animation shows wood1 through wood8 in that
        // order.
        animation = new FrameAnimation(sprites, 30);
    }

    /**
     * Changes the passed vector in place; with getWidth() of 1.0, x moves left by 0.16.
     */
    public void place(Vector2 position) {
        // The y shift on the next line uses the same formula with the animation's height.
        position.x -= animation.getWidth() / 2.0f - 0.34f;
        position.y -= animation.getHeight() / 2.0f - 0.34f;
        animation.setPosition(position.x, position.y);
        animation.play();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // parentAlpha and any children are not drawn, so fading or adding actors to this group has
        // no visible effect.
        animation.drawFrame(batch);
    }
}
