package app.ui.screen;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.EffectActor;
import f.b.a.v.a.e_2;

public class StarGroup extends e_2 {
    public AssetLoader assets;

    public EffectActor star1;
    public EffectActor star2;

    public StarGroup() {
        assets = AssetsHolder.getInstance().assets;
        star1 = new EffectActor(assets.getSprite("INGAMEstar1.png"));

        star2 = new EffectActor(assets.getSprite("INGAMEstar2.png"));

        // The group is sized from star2; star1 is offset by (-5, -20) from it.
        u0(star2.I());
        f0(star2.y());

        star1.w0(-20f);
        star1.v0(-5f);

        z0(star2);
        z0(star1);

        // star1 starts hidden. Only star1 is toggled by hideStars and showStars; star2 stays as
        // added.
        star1.t0(false);

        ActorUtil.centerOrigin(this);
    }

    public void hideStars() {
        star1.t0(false);
    }


    public void showStars() {
        star1.t0(true);
    }
}
