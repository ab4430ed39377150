/*
 * Builds a centered dialog that asks whether to watch a rewarded ad, and runs its open and close
 * animations. The constructor lays out a background sprite and a same-sized panel group holding an
 * overlay, two buttons and three labels. onOpen takes the ShotController from the payload on first
 * open, loads label texts from the bundle and calls resetState, which hides everything and starts
 * showAnimation. Yes goes through AdBridge.showRewardAd to either resetBoard or showGameOver; No
 * calls showGameOver directly. Both paths end in onClose, which fades and shrinks the dialog and
 * then asks DialogManager to hide it.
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
import app.core.AdBridge;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ShadowedLabel;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.model.stat.ShotPayload;
import app.bubble.action.ShotController;

public class MoreMoveDialog extends BaseDialog {

    public EffectActor background;
    public Group panel;
    public EffectActor overlay;
    public ButtonActor noButton;
    public ButtonActor yesButton;
    public ShadowedLabel noLabel;
    public ShadowedLabel yesLabel;
    public I18NBundle texts;
    public ShadowedLabel adsLabel;
    /**
     * Set only in onOpen and only while null, so the controller from the first payload is kept for
     * every later opening.
     */
    public ShotController shotController;

    public MoreMoveDialog(DialogManager dialogManager) {
        super(dialogManager);

        this.background = new EffectActor(assets.getSprite("dialog.png"));
        ActorUtil.centerOrigin(this.background);
        ActorUtil.alignCenterX(this.background);
        ActorUtil.alignCenterY(this.background);

        this.panel = new Group();
        // The panel takes the background's size and centering, so child coordinates line up with
        // the sprite even though the panel is a sibling of the background, not its child.
        this.panel.setWidth(background.getWidth());
        this.panel.setHeight(background.getHeight());
        ActorUtil.centerOrigin(this.panel);
        ActorUtil.alignCenterX(this.panel);
        ActorUtil.alignCenterY(this.panel);

        this.overlay = new EffectActor(assets.getSprite("settingOverlay.png"));
        // Centers the overlay horizontally in the panel: for a 600-wide panel and a 400-wide
        // overlay, x = 300 - 200 = 100.
        this.overlay.setX((this.panel.getWidth() / 2f) - (this.overlay.getWidth() / 2f));
        this.overlay.setY(190);

        this.yesButton = new ButtonActor(assets.getSprite("btBlue.png"));
        // Yes starts 5% of a button width right of center. No (below) ends 5% left of center,
        // leaving a gap of 10% of the width: with a 600 panel and 200-wide buttons, Yes is at 310
        // and No spans 90 to 290.
        this.yesButton.setX((this.panel.getWidth() / 2f) + (this.yesButton.getWidth() * 0.05f));
        this.yesButton.setY(100);

        this.yesLabel = new ShadowedLabel("YES", this.labelStyle);
        this.yesLabel.setWidth(this.yesButton.getWidth());
        this.yesLabel.setHeight(this.yesButton.getHeight());
        this.yesLabel.setFontScale(0.55f);
        this.yesLabel.setAlignment(Align.center);
        // With touch disabled the label is skipped during hit testing, so a tap on the text
        // reaches the button underneath.
        this.yesLabel.setTouchable(Touchable.disabled);
        this.yesLabel.setX(this.yesButton.getX());
        this.yesLabel.setY(this.yesButton.getY() + 13);

        this.noButton = new ButtonActor(assets.getSprite("btBlue.png"));
        this.noButton.setX((this.panel.getWidth() / 2f) - (this.yesButton.getWidth() * 1.05f));
        this.noButton.setY(100);

        this.noLabel = new ShadowedLabel("NO", this.labelStyle);
        this.noLabel.setWidth(this.noButton.getWidth());
        this.noLabel.setHeight(this.noButton.getHeight());
        this.noLabel.setFontScale(0.55f);
        this.noLabel.setAlignment(Align.center);
        this.noLabel.setTouchable(Touchable.disabled);
        this.noLabel.setX(this.noButton.getX());
        this.noLabel.setY(this.noButton.getY() + 13);

        // Starts empty; onOpen fills it from the bundle key txt_ask_ads.
        this.adsLabel = new ShadowedLabel("", this.labelStyle);
        this.adsLabel.setWidth(this.overlay.getWidth());
        this.adsLabel.setHeight(this.overlay.getHeight());
        this.adsLabel.setFontScale(0.55f);
        this.adsLabel.setAlignment(Align.center);
        this.adsLabel.setTouchable(Touchable.disabled);
        this.adsLabel.setX(this.overlay.getX());
        this.adsLabel.setY(this.overlay.getY());

        // Add order is draw order, so the labels, added last, draw on top of the overlay and
        // buttons.
        this.panel.addActor(this.overlay);
        this.panel.addActor(this.yesButton);
        this.panel.addActor(this.noButton);
        this.panel.addActor(this.adsLabel);
        this.panel.addActor(this.noLabel);
        this.panel.addActor(this.yesLabel);

        // The panel is added after the background so it draws above it. Scaling the background
        // therefore does not scale the panel; the panel only fades.
        this.addActor(background);
        this.addActor(panel);

        this.yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ie, float x, float y) {
                // The first callback grants extra moves and the second ends the level. Either
                // one closes the dialog afterwards.
                AdBridge.showRewardAd(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        MoreMoveDialog.this.shotController.resetBoard();
                        onClose();
                    }
                }, new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        MoreMoveDialog.this.shotController.showGameOver();
                        onClose();
                    }
                });
            }
        });
        this.noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ie, float x, float y) {
                MoreMoveDialog.this.shotController.showGameOver();
                onClose();
            }
        });

    }

    @Override
    public void onClose() {
        closing = true;

        // Disabled before the animation starts, so a second tap during closing cannot start
        // another close or another ad request.
        noButton.setTouchable(Touchable.disabled);
        yesButton.setTouchable(Touchable.disabled);

        // These steps run one after another: the panel fade, then the shrink, then removal.
        SequenceAction hide = new SequenceAction();

        hide.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                panel.addAction(Actions.fadeOut(0.1f));
            }
        }, 0.2f));

        // The sequence runs on the background (see below), so this shrinks the background to zero.
        // It starts only after the first callback, which began the panel fade.
        hide.addAction(Actions.scaleTo(0, 0, 0.2f, Interpolation.pow2In));

        hide.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // This is the last step, so the manager hides the dialog only after the shrink has
                // finished.
                DialogManager.getInstance().hideDialog(getDialogIndex());
            }
        }, 0));

        background.addAction(hide);
    }

    @Override
    public void onOpen(DialogData data) {
        // The cast requires the first DialogData to be a ShotPayload; any other type throws
        // ClassCastException here.
        if (shotController == null) {
            shotController = ((ShotPayload) data).shotController;
        }

        // Texts are reloaded on every open, so the labels follow whichever bundle assets returns
        // at that moment.
        this.texts = assets.getBundle();
        this.yesLabel.setText(this.texts.get("txt_yes"));
        this.noLabel.setText(this.texts.get("txt_no"));
        this.adsLabel.setText(this.texts.get("txt_ask_ads"));
        resetState();
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.MoreMoveDialog;
    }

    public final void resetState() {
        // Zero scale and an instant fadeOut(0) make both parts invisible before showAnimation
        // grows them back.
        background.setScale(0, 0);
        panel.addAction(Actions.fadeOut(0));
        // Clears the flag that onClose set, so a reopened dialog is no longer treated as closing.
        closing = false;
        showAnimation();
    }

    public final void showAnimation() {
        SequenceAction show = new SequenceAction();
        // The background grows from the zero scale set in resetState to full size over 0.3 s; the
        // panel fade-in is queued after it.
        show.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.slowFast));
        show.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                panel.addAction(Actions.fadeIn(0.2f));
            }
        }, 0.2f));

        show.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Buttons become touchable only at the end of the sequence, so taps during the
                // opening animation are ignored.
                noButton.setTouchable(Touchable.enabled);
                yesButton.setTouchable(Touchable.enabled);
            }
        }, 0f));

        background.addAction(show);
    }

}
