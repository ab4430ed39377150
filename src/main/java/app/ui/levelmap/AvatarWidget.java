/*
 * Builds one shared avatar group holding a single scaled sprite that hovers forever, so level map
 * code can move it beside the current level.
 */
package app.ui.levelmap;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.actions.HoverActions;
import app.ui.EffectActor;

public class AvatarWidget extends Group {

    public AssetLoader assets;

    public EffectActor avatarImage;

    public static AvatarWidget instance;

    /**
     * Creates the widget lazily on the first call, and later calls return that same object, so
     * every caller positions one shared avatar.
     */
    public static AvatarWidget getInstance() {
        if (instance == null) instance = new AvatarWidget();
        return instance;
    }

    public AvatarWidget() {
        assets = AssetsHolder.getInstance().assets;

        avatarImage = new EffectActor(assets.getSprite("avatar1.png"));
        avatarImage.setScale(0.8f);
        avatarImage.setX(18.0f);

        avatarImage.addAction(Actions.forever(HoverActions.buildHoverActions(new Vector2(18.0f, 0.0f))));

        this.addActor(avatarImage);
    }
}
