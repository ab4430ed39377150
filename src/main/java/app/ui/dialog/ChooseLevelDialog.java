/*
 * Shows the start panel for a chosen level: the target icon and required count from the level
 * config, the stars earned from the saved level data, and a play button. The background carries
 * the scale animation, and a container of the same size holds every other actor so they can be
 * faded as one. onOpen fills the content and calls finishShow, which resets the background to zero
 * scale, hides the container and disables the start button before playOpenAnimation. Pressing play
 * stores the level in Bounds.level, starts onClose and dispatches a ValueEvents event with value
 * 2.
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
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.LevelData;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Bounds;
import app.config.ConfigManager;
import app.player.data.GameManager;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.model.stat.LevelPayload;
import app.events.ValueEvents;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ShadowedLabel;
import app.ui.screen.StarGroup;

public class ChooseLevelDialog extends BaseDialog {
    public EffectActor background;

    public Group container;
    public EffectActor overlay;
    public ShadowedLabel titleLabel;
    public ButtonActor startButton;
    public ShadowedLabel startLabel;
    public ButtonActor closeButton;
    public EffectActor targetIcon;
    public ShadowedLabel requireLabel;
    public StarGroup starLeft;
    public StarGroup starCenter;
    public StarGroup starRight;

    public I18NBundle bundle;
    /**
     * Set from the payload in onOpen and read by the start button when it is pressed.
     */
    public int level;

    public ChooseLevelDialog(DialogManager dialogManager) {
        super(dialogManager);
        this.background = new EffectActor(assets.getSprite("dialog.png"));
        this.container = new Group();
        // Sizing the container like the background lets the same align calls place both on one
        // rectangle. Children therefore use coordinates measured from the background's lower-left
        // corner.
        this.container.setWidth(this.background.getWidth());
        this.container.setHeight(this.background.getHeight());
        ActorUtil.centerOrigin(this.background);
        ActorUtil.alignCenterX(this.background);
        ActorUtil.alignCenterY(this.background);
        ActorUtil.centerOrigin(this.container);
        ActorUtil.alignCenterX(this.container);
        ActorUtil.alignCenterY(this.container);
        this.overlay = new EffectActor(assets.getSprite("dialogOverlay.png"));
        this.overlay.setScale(0.7F);
        // Subtracts the scaled half-width because the 0.7 scale acts from the default origin. With
        // a 600-wide background and a 500-wide overlay, x = 300 − 175 = 125, which centres the
        // visible overlay.
        this.overlay.setX(this.background.getWidth() / 2.0F - this.overlay.getWidth() * 0.7F / 2.0F);
        this.overlay.setY(200.0F);
        this.titleLabel = new ShadowedLabel("Lv.300", labelStyle);
        this.titleLabel.setAlignment(Align.center);
        this.titleLabel.setFontScale(1.0F);
        this.titleLabel.setWidth(300.0F);
        this.titleLabel.setHeight(100.0F);
        this.titleLabel.setX(this.background.getWidth() / 2.0F - this.titleLabel.getWidth() / 2.0F);
        this.titleLabel.setY(380.0F);
        this.startButton = new ButtonActor(assets.getSprite("btBlue.png"));
        this.startButton.setX(this.background.getWidth() / 2.0F - this.startButton.getWidth() / 2.0F);
        this.startButton.setY(90.0F);
        this.startButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Bounds.level is written before the event is dispatched, so anything reacting to
                // the event sees the new level.
                Bounds.level = ChooseLevelDialog.this.level;
                ValueEvents.ValueData eventData = new ValueEvents.ValueData();
                eventData.value = 2;
                ChooseLevelDialog.this.onClose();
                ChooseLevelDialog.this.startButton.setTouchable(Touchable.disabled);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                ValueEvents.dispatch(eventData);
            }
        });
        this.startLabel = new ShadowedLabel("PLAY", labelStyle);
        this.startLabel.setWidth(this.startButton.getWidth());
        this.startLabel.setHeight(this.startButton.getHeight());
        this.startLabel.setFontScale(0.8F);
        this.startLabel.setAlignment(Align.center);
        this.startLabel.setX(this.background.getWidth() / 2.0F - this.startLabel.getWidth() / 2.0F);
        this.startLabel.setY(110.0F);
        // The label is added after the button and lies on top of it. Disabling hits lets taps on
        // the text reach the button.
        this.startLabel.setTouchable(Touchable.disabled);
        this.closeButton = new ButtonActor(assets.getSprite("btnClose.png"));
        this.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ChooseLevelDialog.this.onClose();
                SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
            }
        });
        // Puts the close button 100 units in from the background's top-right corner.
        this.closeButton.setX(this.background.getWidth() - 100.0F);
        this.closeButton.setY(this.background.getHeight() - 100.0F);
        this.targetIcon = new EffectActor(assets.getSprite("INGAMEtargetAnimal.png"));
        this.targetIcon.setScale(1.2F);
        this.targetIcon.setX(this.background.getWidth() / 2.0F - this.targetIcon.getWidth() / 2.0F - 60.0F);
        this.targetIcon.setY(this.overlay.getY() + 50.0F);
        this.requireLabel = new ShadowedLabel("x10", labelStyle);
        this.requireLabel.setWidth(100.0F);
        this.requireLabel.setHeight(100.0F);
        this.requireLabel.setFontScale(1.0F);
        this.requireLabel.setX(this.targetIcon.getX() + this.targetIcon.getWidth() + 30.0F);
        this.requireLabel.setY(this.targetIcon.getY() + 15.0F);
        this.starLeft = new StarGroup();
        // The three stars are spaced 30 apart around the centre line. For a star width of 100 and
        // a centre of 300, left runs 120–220, centre runs 250–350 and right runs 380–480. The two
        // side stars sit lower by a third of a star width.
        this.starLeft.setX(this.background.getWidth() / 2.0F - this.starLeft.getWidth() * 1.5F - 30.0F);
        this.starLeft.setY(450.0F - this.starLeft.getWidth() / 3.0F);
        this.starCenter = new StarGroup();
        this.starCenter.setX(this.background.getWidth() / 2.0F - this.starCenter.getWidth() / 2.0F);
        this.starCenter.setY(450.0F);
        this.starRight = new StarGroup();
        this.starRight.setX(this.background.getWidth() / 2.0F + this.starRight.getWidth() * 0.5F + 30.0F);
        this.starRight.setY(450.0F - this.starLeft.getWidth() / 3.0F);
        // The background is drawn first and the container, with all its content, is drawn over it.
        this.addActor(this.background);
        this.addActor(this.container);
        this.container.addActor(this.overlay);
        this.container.addActor(this.startButton);
        this.container.addActor(this.titleLabel);
        this.container.addActor(this.closeButton);
        this.container.addActor(this.startLabel);
        this.container.addActor(this.targetIcon);
        this.container.addActor(this.requireLabel);
        this.container.addActor(this.starLeft);
        this.container.addActor(this.starCenter);
        this.container.addActor(this.starRight);
    }

    @Override
    public void onClose() {
        // Disables both buttons at once so the dialog cannot be closed twice. The sequence fades
        // the container, then shrinks the background with pow2In, which starts slowly and speeds
        // up, and finally asks the DialogManager singleton to hide the dialog.
        this.closing = true;
        this.closeButton.setTouchable(Touchable.disabled);
        this.startButton.setTouchable(Touchable.disabled);
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                ChooseLevelDialog.this.container.addAction(Actions.fadeOut(0.1F));
            }
        }, 0.2F));
        sequence.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F, Interpolation.pow2In));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                DialogManager.getInstance().hideDialog(ChooseLevelDialog.this.getDialogIndex());
            }
        }, 0.0F));
        this.background.addAction(sequence);
    }

    // Fills the dialog from the given level data and starts the open animation.
    @Override
    public void onOpen(DialogData data) {
        this.bundle = assets.getBundle();
        // The star groups are reused between openings, so all three are cleared first. Without
        // this, stars from an earlier level with a better result would remain visible.
        this.starLeft.hideStars();
        this.starCenter.hideStars();
        this.starRight.hideStars();
        // The payload must be a LevelPayload, or the cast throws ClassCastException.
        LevelPayload stageData = (LevelPayload) data;
        this.level = stageData.value;
        this.titleLabel.setText("Lv." + this.level);
        LevelConfigRecord record = ConfigManager.getInstance().levelConfig.getById(this.level);
        // Only targets 20 and 102 change the icon. Any other target keeps whatever region the icon
        // showed last.
        switch(record.getTarget()) {
            case 20:
                this.targetIcon.setRegion(assets.getSprite("BALLbbCarrot.png"));
                break;
            case 102:
                this.targetIcon.setRegion(assets.getSprite("INGAMEtargetAnimal.png"));
        }

        this.requireLabel.setText("x" + record.getRequire());
        LevelData levelData = GameManager.getInstance().getLevelData(this.level);
        // With no saved data, all three stars stay hidden. Otherwise each threshold adds one star,
        // so a value of 2 shows the left and centre stars only.
        if (levelData != null) {
            if (levelData.star >= 1) {
                this.starLeft.showStars();
            }

            if (levelData.star >= 2) {
                this.starCenter.showStars();
            }

            if (levelData.star >= 3) {
                this.starRight.showStars();
            }
        }

        // The button text comes from the bundle on each opening, so it follows the bundle that was
        // fetched just above.
        this.startLabel.setText(this.bundle.get("txtPlay"));
        this.finishShow();
    }

    public final void playOpenAnimation() {
        SequenceAction sequence = new SequenceAction();
        // The slowFast interpolation keeps the scale-up slow at first and fast at the end. The
        // container fade-in follows it.
        sequence.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F, Interpolation.slowFast));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                ChooseLevelDialog.this.container.addAction(Actions.fadeIn(0.2F));
            }
        }, 0.2F));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Both buttons become tappable only at the very end. The closing flag itself is
                // cleared earlier, in finishShow.
                ChooseLevelDialog.this.startButton.setTouchable(Touchable.enabled);
                ChooseLevelDialog.this.closeButton.setTouchable(Touchable.enabled);
            }
        }, 0.0F));
        this.background.addAction(sequence);
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.ChooseLevelDialog;
    }

    /**
     * Puts the dialog into its closed-looking start state and then runs the opening animation. The
     * container's zero-length fade takes effect on its next act.
     */
    public final void finishShow() {
        this.background.setScale(0.0F, 0.0F);
        this.container.addAction(Actions.fadeOut(0.0F));
        this.startButton.setTouchable(Touchable.disabled);
        this.closing = false;
        this.playOpenAnimation();
    }
}
