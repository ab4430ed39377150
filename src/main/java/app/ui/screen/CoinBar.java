/*
 * Builds the gold counter shown near the top of the view: a two-part bar, a coin icon, a centered
 * gold label, a plus button and a coin particle, mostly placed from coinBarBack's size. The label
 * starts at GameManager's current gold and follows later "gold" changes through a listener.
 * Clicking the plus button opens the gold dialog with a Spawn holding the coin particle and a
 * start point near the coin icon. refreshPlusButton shows the plus button only while AdBridge
 * reports an ad ready.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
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

public class CoinBar extends Group {
    public AssetLoader assets;

    public EffectActor coinBarBack;
    public EffectActor coinBarFront;
    public ButtonActor plusButton;
    public EffectActor coinIcon;
    public ShadowedLabel goldLabel;
    public Label.LabelStyle labelStyle;
    public ParticleActor coinParticle;


    public CoinBar() {
        assets = AssetsHolder.getInstance().assets;

        coinParticle = new ParticleActor(assets.getParticleEffect("particle/coin.pe"));

        labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);

        goldLabel = new ShadowedLabel("10000", labelStyle);

        coinBarBack = new EffectActor(assets.getSprite("coinBar1.png"));
        coinBarFront = new EffectActor(assets.getSprite("coinBar2.png"));
        coinIcon = new EffectActor(assets.getSprite("INGAMEcoin.png"));
        plusButton = new ButtonActor(assets.getSprite("INGAMEbtnPlus.png"));

        coinBarBack.setScale(0.7f);

        coinBarFront.setX(80);
        coinBarFront.setY(33);

        plusButton.setScale(0.8f);
        // If coinBarBack.getWidth() is 300 and plusButton.getWidth() is 40, setX gets 300*0.7 - 20
        // = 190.
        plusButton.setX(coinBarBack.getWidth() * 0.7f - plusButton.getWidth() / 2f);
        plusButton.setY(22f);

        // Giving the label the front bar's size and position lets Align.center center the text
        // over that bar, raised by 13.
        goldLabel.setWidth(coinBarFront.getWidth());
        goldLabel.setHeight(coinBarFront.getHeight());
        goldLabel.setFontScale(0.5f);
        goldLabel.setAlignment(Align.center);
        goldLabel.setX(coinBarFront.getX());
        goldLabel.setY(coinBarFront.getY() + 13f);

        coinIcon.setScale(0.6f);
        coinIcon.setX(20f);
        coinIcon.setY(25f);

        // Children draw in the order added, so the particle, added last, draws over the rest.
        addActor(coinBarBack);
        addActor(coinBarFront);

        addActor(coinIcon);

        addActor(goldLabel);

        addActor(plusButton);
        addActor(coinParticle);

        // If coinBarBack.getWidth() is 300, setX gets 720 - 240 - 10 = 470.
        setX(720f - coinBarBack.getWidth() * 0.8f - 10f);
        // If the view height is 1280 and coinBarBack.getHeight() is 100, setY gets 1280 - 70 - 10
        // = 1200, keeping the scaled bar 10 below the top edge.
        setY(Bounds.getViewHeight() - coinBarBack.getHeight() * 0.7f - 10f);

        final int gold = GameManager.getInstance().getGold();

        goldLabel.setText(gold);

        GameManager.getInstance().addListener("gold", new ValueListener() {
            @Override
            public void invoke(Object value) {
                // The value is shown through toString, so any value type prints.
                goldLabel.setText(value.toString());
            }
        });

        plusButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A new Spawn is made on each click; only its particle and position are set here.
                Spawn spawn = new Spawn();
                spawn.particle = coinParticle;
                // With getX() 20 and getWidth() 80, x is 20 + 20 = 40; y uses getY() and
                // getHeight() the same way.
                spawn.position = new Vector2(coinIcon.getX() + coinIcon.getWidth() / 4f, coinIcon.getY() + coinIcon.getHeight() / 4f);

                DialogManager.getInstance().showDialogWith(DialogIndex.GoldDialog, spawn);
            }
        });
    }

    public void refreshPlusButton() {
        // Until this is first called, the plus button keeps its default visibility.
        plusButton.setVisible(AdBridge.isAdReady());
    }
}
