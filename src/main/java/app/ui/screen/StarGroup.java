/*
 * Stacks two star sprites in a group sized to star2; star1 sits on top, offset by -5 and -20, and
 * starts hidden. showStars and hideStars toggle only star1, so star2 always stays shown.
 */
package app.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.EffectActor;

public class StarGroup extends Group {
    public AssetLoader assets;

    public EffectActor star1;
    public EffectActor star2;

    public StarGroup() {
        assets = AssetsHolder.getInstance().assets;
        star1 = new EffectActor(assets.getSprite("INGAMEstar1.png"));

        star2 = new EffectActor(assets.getSprite("INGAMEstar2.png"));

        setWidth(star2.getWidth());
        setHeight(star2.getHeight());

        star1.setY(-20f);
        star1.setX(-5f);

        addActor(star2);
        // star1 is added after star2 so it draws over it.
        addActor(star1);

        star1.setVisible(false);

        ActorUtil.centerOrigin(this);
    }

    public void hideStars() {
        star1.setVisible(false);
    }


    public void showStars() {
        star1.setVisible(true);
    }
}
