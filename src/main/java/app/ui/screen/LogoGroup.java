package app.ui.screen;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.EffectActor;
import f.b.a.v.a.e_2;

public class LogoGroup extends e_2 {
    public AssetLoader assets;

    public EffectActor mainLogo;
    public EffectActor subLogo1;
    public EffectActor subLogo2;

    public LogoGroup() {
        assets = AssetsHolder.getInstance().assets;

        mainLogo = new EffectActor(assets.getSprite("logo1.png"));
        subLogo1 = new EffectActor(assets.getSprite("logo2.png"));
        subLogo2 = new EffectActor(assets.getSprite("logo3.png"));

        // The group takes mainLogo's I() and y() before centerOrigin runs on it.
        u0(mainLogo.I());
        f0(mainLogo.y());
        
        ActorUtil.centerOrigin(this);

        // If mainLogo.I() is 600 and subLogo2.I() is 200, v0 gets 200. The w0 value is raised by
        // 50 from the middle.
        subLogo2.v0(mainLogo.I() / 2f - subLogo2.I() / 2f);
        subLogo2.w0(mainLogo.y() / 2f - subLogo2.y() / 2f + 50f);

        subLogo1.v0(400f);
        subLogo1.w0(130f);

        z0(mainLogo);
        z0(subLogo1);
        z0(subLogo2);
    }
}
