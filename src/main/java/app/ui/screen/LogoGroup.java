package app.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.EffectActor;

public class LogoGroup extends Group {
    public AssetLoader assets;

    public EffectActor mainLogo;
    public EffectActor subLogo1;
    public EffectActor subLogo2;

    public LogoGroup() {
        assets = AssetsHolder.getInstance().assets;

        mainLogo = new EffectActor(assets.getSprite("logo1.png"));
        subLogo1 = new EffectActor(assets.getSprite("logo2.png"));
        subLogo2 = new EffectActor(assets.getSprite("logo3.png"));

        // The group takes mainLogo's getWidth() and getHeight() before centerOrigin runs on it.
        setWidth(mainLogo.getWidth());
        setHeight(mainLogo.getHeight());
        
        ActorUtil.centerOrigin(this);

        // If mainLogo.getWidth() is 600 and subLogo2.getWidth() is 200, setX gets 200. The setY
        // value is raised by 50 from the middle.
        subLogo2.setX(mainLogo.getWidth() / 2f - subLogo2.getWidth() / 2f);
        subLogo2.setY(mainLogo.getHeight() / 2f - subLogo2.getHeight() / 2f + 50f);

        subLogo1.setX(400f);
        subLogo1.setY(130f);

        addActor(mainLogo);
        addActor(subLogo1);
        addActor(subLogo2);
    }
}
