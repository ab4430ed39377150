/*
 * Shows a popup whose button plays a rewarded ad. When the ad's first callback runs, it adds 300
 * gold, plays a coin sound, closes the dialog and bursts particles at the Spawn given on open.
 * onOpen stores that Spawn, loads both labels from the bundle and calls resetState, which zeroes
 * the background scale and content alpha and starts the intro; the intro ends by making the close
 * button touchable again. Both the close button and the reward path call onClose, which disables
 * the close button, fades the content, shrinks the background and then asks the DialogManager to
 * hide the dialog. All open and close motion runs as action sequences on the background.
 */
package app.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Assets;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.model.stat.Spawn;
import app.audio.SoundManager;
import app.core.AdBridge;
import app.player.data.GameManager;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ButtonActor;
import app.ui.ShadowedLabel;

/**
 * Offers 300 gold for watching a rewarded ad. onOpen takes a Spawn and reloads the texts.
 */
public class GoldDialog extends BaseDialog {
    public I18NBundle texts;
    /**
     * Field initializers run after the superclass constructor returns and before the rest of this
     * constructor, so the background is ready for the sizing below.
     */
    public EffectActor background = new EffectActor(Assets.getSprite("dialog.png"));
    public Group content;
    public EffectActor overlay;
    public ButtonActor closeButton;
    public ButtonActor watchButton;
    public ShadowedLabel watchLabel;
    public ShadowedLabel askLabel;
    /**
     * Set by each onOpen and read only when the reward callback fires.
     */
    public Spawn spawn;

    public GoldDialog(DialogManager dialogManager){
        super(dialogManager);

        content = new Group();

        content.setWidth(background.getWidth());
        content.setHeight(background.getHeight());

        ActorUtil.centerOrigin(background);
        ActorUtil.alignCenterX(background);
        ActorUtil.alignCenterY(background);

        ActorUtil.centerOrigin(content);
        ActorUtil.alignCenterX(content);
        ActorUtil.alignCenterY(content);

        overlay = new EffectActor(Assets.getSprite("settingOverlay.png"));
        overlay.setX(content.getWidth() / 2 - overlay.getWidth() / 2);
        // Horizontally centred and fixed 190 units above the bottom of the content.
        overlay.setY(190);

        closeButton = new ButtonActor(Assets.getSprite("btnClose.png"));
        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onClose();
                SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
            }
        });
        // Placed 100 in from the right and top edges of the background.
        closeButton.setX(background.getWidth() - 100);
        closeButton.setY(background.getHeight() - 100);

        watchButton = new ButtonActor(Assets.getSprite("btBlue.png"));
        // Start-up text only; onOpen replaces it from the bundle each time.
        watchLabel = new ShadowedLabel("ĐÁNH GIÁ", labelStyle);
        watchLabel.setWidth(watchButton.getWidth());
        watchLabel.setHeight(watchButton.getHeight());
        watchLabel.setFontScale(0.55f);

        watchButton.setX(content.getWidth() / 2 - watchButton.getWidth() / 2);
        watchButton.setY(85);
        watchButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // When no ad is ready, nothing is granted; the confirm sound below still plays
                // either way.
                if(AdBridge.isAdReady()){
                    AdBridge.showRewardAd(new CallbackAction.Callback() {
                        @Override
                        public void run() {
                            // The reward callback reads spawn when it fires, so it uses the
                            // Spawn from the latest onOpen. It bursts that Spawn's particles
                            // at its position.
                            GameManager.getInstance().addGold(300);
                            SoundManager.getInstance().playEffect("sfx/coin.mp3");
                            onClose();
                            spawn.particle.emitAt(spawn.position);
                        }
                    }, new CallbackAction.Callback() {
                        @Override
                        public void run() {
                        }
                    });
                }
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        // Copies the button's position, so it must come after the button's setX and setY above;
        // the 13 lifts the text within the button.
        watchLabel.setX(watchButton.getX());
        watchLabel.setY(watchButton.getY() + 13);
        watchLabel.setAlignment(Align.center);
        // The label is added after the button, so it would receive touches first; disabling touch
        // lets clicks fall through to the button.
        watchLabel.setTouchable(Touchable.disabled);

        askLabel = new ShadowedLabel("", labelStyle);
        askLabel.setWidth(overlay.getWidth());
        askLabel.setHeight(overlay.getHeight());
        askLabel.setFontScale(0.8f);
        askLabel.setAlignment(Align.center);
        askLabel.setX(overlay.getX());
        // Matches the overlay's box and sits 30 units above it.
        askLabel.setY(overlay.getY() + 30);
        askLabel.setTouchable(Touchable.disabled);

        content.addActor(overlay);
        content.addActor(closeButton);
        content.addActor(watchButton);
        content.addActor(watchLabel);
        content.addActor(askLabel);

        addActor(background);
        addActor(content);
    }

    @Override
    public void onClose() {
        // closing stays true until resetState runs on the next open; disabling the close button
        // stops a second tap from queuing another close while this one plays.
        closing = true;
        closeButton.setTouchable(Touchable.disabled);
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Content fades over 0.1 seconds, the background then shrinks to zero over 0.2
                // seconds with pow2In, and only after that is the dialog hidden.
                content.addAction(Actions.fadeOut(0.1f));
            }
        }, 0.2f));
        sequence.addAction(Actions.scaleTo(0, 0, 0.2f, Interpolation.pow2In));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                DialogManager.getInstance().hideDialog(getDialogIndex());
            }
        }, 0));
        background.addAction(sequence);
    }

    @Override
    public void onOpen(DialogData data) {
        // A DialogData that is not a Spawn throws ClassCastException here.
        this.spawn = (Spawn) data;
        // Texts are looked up by key on every open rather than kept from construction.
        texts = Assets.getBundle();
        watchLabel.setText(texts.get("txtWatch"));
        askLabel.setText(texts.get("txtAskGold"));
        resetState();
    }

    public final void playIntroAnimation(){
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.slowFast));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                content.addAction(Actions.fadeIn(0.2f));
            }
        }, 0.2f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Re-enables the close button that onClose disabled, and only once the scale-in
                // has run.
                closeButton.setTouchable(Touchable.enabled);
            }
        }, 0));
        background.addAction(sequence);
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.GoldDialog;
    }

    public final void resetState(){
        // Start state for the intro: background at scale 0, content transparent, closing cleared.
        background.setScale(0, 0);
        content.addAction(Actions.fadeOut(0));
        closing = false;
        playIntroAnimation();
    }
}
