/*
 * Shows the level-lost popup with an animated character, a retry button and a close button, and
 * reports the outcome to the rest of the game through ValueEvents. onOpen plays a fullscreen ad,
 * shows the banner, reports the loss for the current level, plays the lose sound, loads the retry
 * text and loops the character's animation index 4; it ignores its data argument. Retry dispatches
 * a value of 2 and then calls onClose, which hides the dialog at once and dispatches 1. Listeners
 * therefore see 2 followed by 1 on retry, and only 1 on close. Neither opening nor closing uses a
 * scale or fade.
 */
package app.ui.dialog;

import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Assets;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.core.AdBridge;
import app.platform.Bounds;
import app.audio.SoundManager;
import app.events.ValueEvents;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.EffectActor;
import app.ui.ShadowedLabel;

public class LoseDialog extends BaseDialog {
    public I18NBundle texts;
    public SkeletonDataActor character;
    public Group characterHolder;
    public EffectActor background;
    public Group content;
    public EffectActor loseText;
    public EffectActor ribbon;
    public ButtonActor retryButton;
    public ShadowedLabel retryLabel;
    public ButtonActor closeButton;

    public LoseDialog(DialogManager dialogManager) {
        super(dialogManager);

        character = ActorUtil.createSpineActor(Assets.getSkeleton("spine/BunnyBoy"));
        // The skeleton sits half a unit in, at the middle of its one-unit-wide holder.
        character.setX(0.5f);
        character.setTouchable(Touchable.disabled);

        characterHolder = new Group();

        characterHolder.addActor(character);
        // The holder works in units: 1 by 2 scaled by 90 covers 90 by 180 on screen, and the
        // character is drawn at that scale.
        characterHolder.setScale(90);
        characterHolder.setWidth(1);
        characterHolder.setHeight(2);

        characterHolder.setTouchable(Touchable.disabled);

        background = new EffectActor(Assets.getSprite("dialog.png"));

        ActorUtil.centerOrigin(background);
        ActorUtil.alignCenterX(background);
        ActorUtil.alignCenterY(background);

        content = new Group();
        content.setWidth(background.getWidth());
        content.setHeight(background.getHeight());

        ActorUtil.centerOrigin(content);
        ActorUtil.alignCenterX(content);
        ActorUtil.alignCenterY(content);

        // Multiplies the width by 90 to match the holder's scale, so with width 1 the holder
        // starts 45 units left of the background's centre. If setScale(90) changes, this factor
        // must change with it.
        characterHolder.setX(background.getWidth() / 2 - ((characterHolder.getWidth() * 90) / 2));
        characterHolder.setY(300);

        ribbon = new EffectActor(Assets.getSprite("ribbonGray.png"));
        ribbon.setX(background.getWidth() / 2 - ribbon.getWidth() / 2);
        ribbon.setY(490);

        loseText = new EffectActor(Assets.getSprite("textLose.png"));
        loseText.setX(background.getWidth() / 2 - loseText.getWidth() / 2);
        loseText.setY(610);

        retryButton = new ButtonActor(Assets.getSprite("btOrange.png"));
        // Centres using the button width times 1.3 to match the setScale(1.3f) below; the two
        // factors must stay equal.
        retryButton.setX((background.getWidth()/2 - retryButton.getWidth()*1.3f/2));
        retryButton.setY(120);
        retryButton.setScale(1.3f);
        retryButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ValueEvents.ValueData value = new ValueEvents.ValueData();
                // Dispatched before onClose, which dispatches 1 afterwards, so listeners receive 2
                // and then 1 on a retry.
                value.value = 2; // Retry
                ValueEvents.dispatch(value);
                onClose();
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        retryLabel = new ShadowedLabel("THỬ LẠI", labelStyle);
        retryLabel.setAlignment(Align.center);
        retryLabel.setWidth(retryButton.getWidth());
        retryLabel.setHeight(retryButton.getHeight());
        retryLabel.setX(background.getWidth() / 2 - retryLabel.getWidth() / 2);
        // The label box has the unscaled button size and sits 40 units above the button's bottom
        // edge.
        retryLabel.setY(160);
        // Touch is disabled so taps on the text reach the retry button beneath.
        retryLabel.setTouchable(Touchable.disabled);
        retryLabel.setFontScale(0.9f);
        retryLabel.setTouchable(Touchable.disabled);

        closeButton = new ButtonActor(Assets.getSprite("btnClose.png"));
        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onClose();
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        closeButton.setX(background.getWidth() - 100);
        // Placed 100 in from the right edge and 150 down from the top of the background.
        closeButton.setY(background.getHeight() - 150);

        content.addActor(characterHolder);
        content.addActor(ribbon);
        content.addActor(loseText);
        content.addActor(retryButton);
        content.addActor(retryLabel);
        content.addActor(closeButton);

        addActor(background);
        addActor(content);
    }

    @Override
    public void onClose() {
        // Hides the dialog immediately with no exit animation, then reports 1 to ValueEvents
        // listeners.
        DialogManager.getInstance().hideDialog(getDialogIndex());
        ValueEvents.ValueData value = new ValueEvents.ValueData();
        value.value = 1;
        ValueEvents.dispatch(value);
    }

    @Override
    public void onOpen(DialogData data) {
        AdBridge.showFullscreenAd();
        AdBridge.showBanner(true);
        // The level is read from Bounds.level at the moment the dialog opens.
        AdBridge.reportLevelLose(Bounds.level);
        texts = Assets.getBundle();
        SoundManager.getInstance().playEffect("sfx/lose.mp3");
        retryLabel.setText(texts.get("txtRetry"));
        // Restarts the character on animation index 4, looping, on each open.
        character.setAnimation(4, true);
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.LoseDialog;
    }
}
