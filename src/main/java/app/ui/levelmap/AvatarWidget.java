package app.ui.levelmap;

import com.badlogic.gdx.math.Vector2;

import f.b.a.v.a.e_2;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.actions.HoverActions;
import app.ui.EffectActor;

public class AvatarWidget extends e_2 {

    public AssetLoader assets;

    public EffectActor avatarImage;

    public static AvatarWidget instance;

    /**
     * Lazily creates one shared widget. LevelMapItem positions it and LevelMapView's avatar layer
     * holds it, so both act on this same instance.
     */
    public static AvatarWidget getInstance() {
        if (instance == null) instance = new AvatarWidget();
        return instance;
    }

    public AvatarWidget() {
        assets = AssetsHolder.getInstance().assets;

        avatarImage = new EffectActor(assets.getSprite("avatar1.png"));
        avatarImage.n0(0.8f);
        avatarImage.v0(18.0f);

        avatarImage.k(f.b.a.v.a.h.a.g(HoverActions.buildHoverActions(new Vector2(18.0f, 0.0f))));

        this.z0(avatarImage);
    }
}
