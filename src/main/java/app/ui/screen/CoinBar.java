package app.ui.screen;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.platform.Bounds;
import app.core.AdBridge;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ButtonActor;
import app.ui.EffectActor;
import app.ui.ParticleActor;
import app.ui.ShadowedLabel;
import app.player.data.GameManager;
import app.player.data.ValueObserver.ValueListener;
import app.dialog.DialogManager;
import app.model.stat.Spawn;
import f.b.a.v.a.e_2;

public class CoinBar extends e_2 {
    public AssetLoader assets;

    public EffectActor coinBarBack;
    public EffectActor coinBarFront;
    public ButtonActor plusButton;
    public EffectActor coinIcon;
    public ShadowedLabel goldLabel;
    public f.b.a.v.a.i.g_2.a labelStyle;
    public ParticleActor coinParticle;


    public CoinBar() {
        assets = AssetsHolder.getInstance().assets;

        coinParticle = new ParticleActor(assets.getParticleEffect("particle/coin.pe"));

        labelStyle = new f.b.a.v.a.i.g_2.a(assets.getFont("font/main.fnt"), f.b.a.q.b.e);

        goldLabel = new ShadowedLabel("10000", labelStyle);

        coinBarBack = new EffectActor(assets.getSprite("coinBar1.png"));
        coinBarFront = new EffectActor(assets.getSprite("coinBar2.png"));
        coinIcon = new EffectActor(assets.getSprite("INGAMEcoin.png"));
        plusButton = new ButtonActor(assets.getSprite("INGAMEbtnPlus.png"));

        coinBarBack.n0(0.7f);

        coinBarFront.v0(80);
        coinBarFront.w0(33);

        plusButton.n0(0.8f);
        // If coinBarBack.I() is 300 and plusButton.I() is 40, v0 gets 300*0.7 - 20 = 190.
        plusButton.v0(coinBarBack.I() * 0.7f - plusButton.I() / 2f);
        plusButton.w0(22f);

        goldLabel.u0(coinBarFront.I());
        goldLabel.f0(coinBarFront.y());
        goldLabel.G0(0.5f);
        goldLabel.E0(1);
        goldLabel.v0(coinBarFront.J());
        // goldLabel takes its values from coinBarFront, so coinBarFront must be placed before this
        // block.
        goldLabel.w0(coinBarFront.L() + 13f);

        coinIcon.n0(0.6f);
        coinIcon.v0(20f);
        coinIcon.w0(25f);

        z0(coinBarBack);
        z0(coinBarFront);

        z0(coinIcon);

        z0(goldLabel);

        z0(plusButton);
        z0(coinParticle);

        // If coinBarBack.I() is 300, v0 gets 720 - 240 - 10 = 470.
        v0(720f - coinBarBack.I() * 0.8f - 10f);
        w0(Bounds.getViewWidth() - coinBarBack.y() * 0.7f - 10f);

        // The label receives the stored gold here, and every later change as a string through the
        // "gold" listener.
        final int gold = GameManager.getInstance().getGold();

        goldLabel.K0(gold);

        GameManager.getInstance().addListener("gold", new ValueListener() {
            @Override
            public void invoke(Object value) {
                goldLabel.J0(value.toString());
            }
        });

        plusButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent event, float x, float y) {
                Spawn spawn = new Spawn();
                spawn.sprite = coinParticle;
                // With J() 20 and I() 80, x is 20 + 20 = 40; y uses L() and y() the same way.
                spawn.position = new Vector2(coinIcon.J() + coinIcon.I() / 4f, coinIcon.L() + coinIcon.y() / 4f);

                // GoldDialog receives coinParticle and the start point inside the coin icon.
                DialogManager.getInstance().showDialogWith(DialogIndex.GoldDialog, spawn);
            }
        });
    }

    public void refreshCount() {
        // Follows ad readiness only when called, so call it again after that changes.
        plusButton.t0(AdBridge.isAdReady());
    }
}
