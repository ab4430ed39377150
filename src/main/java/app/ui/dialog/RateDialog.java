/*
 * Shows a modal that asks the player to rate the game, with a dimmer, a dialog background and a
 * content group holding the message, a close button and a confirm button that calls
 * AdBridge.showRateDialog. onOpen loads both texts from the current bundle and calls prepareShow.
 * prepareShow collapses the background and hides the content, then animateIn grows the background,
 * fades the content in and re-enables the close button. onClose runs the reverse and finally asks
 * DialogManager to hide this dialog by its DialogIndex.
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
import app.platform.Bounds;
import app.core.AdBridge;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ShadowedLabel;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;

public class RateDialog extends BaseDialog {

	public EffectActor background;
	public EffectActor dimmer;
	public Group content;
	public EffectActor overlay;
	public ButtonActor closeButton;
	public ButtonActor confirmButton;
	public ShadowedLabel confirmLabel;
	public ShadowedLabel messageLabel;
	public I18NBundle strings;

	public RateDialog(DialogManager dialogManager) {
		super(dialogManager);
		
		dimmer = new EffectActor(assets.getSprite("images/dialog_dummy.png"));
		dimmer.setWidth(720);
		dimmer.setHeight(Bounds.getViewHeight());

		background = new EffectActor(assets.getSprite("dialog.png"));

		content = new Group();
		// Content takes the background's size, so the child positions below are measured inside
		// the dialog box. It is a sibling of background, not its child, so background's scale
		// animation leaves it unscaled, and it is shown and hidden by fading instead.
		content.setWidth(background.getWidth());
		content.setHeight(background.getHeight());
		ActorUtil.centerOrigin(background);
		ActorUtil.alignCenterX(background);
		ActorUtil.alignCenterY(background);
		ActorUtil.centerOrigin(content);
		ActorUtil.alignCenterX(content);
		ActorUtil.alignCenterY(content);

		overlay = new EffectActor(assets.getSprite("settingOverlay.png"));
		overlay.setX(content.getWidth() / 2 - overlay.getWidth() / 2);
		overlay.setY(190);

		closeButton = new ButtonActor(assets.getSprite("btnClose.png"));
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				onClose();
				SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
			}
		});
		// Top-right corner, 100 in from each edge; e.g. a 600×800 background puts the button at
		// (500, 700).
		closeButton.setX(background.getWidth() - 100);
		closeButton.setY(background.getHeight() - 100);

		confirmButton = new ButtonActor(assets.getSprite("btOrange.png"));
		// Text is replaced from the txtRate bundle key each time onOpen runs.
		confirmLabel = new ShadowedLabel("ĐÁNH GIÁ", labelStyle);
		confirmLabel.setWidth(confirmButton.getWidth());
		confirmLabel.setHeight(confirmButton.getHeight());
		confirmLabel.setFontScale(0.55f);
		confirmButton.setX(content.getWidth() / 2 - confirmButton.getWidth() / 2);
		confirmButton.setY(85);
		confirmButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				AdBridge.showRateDialog();
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
			}
		});
		confirmLabel.setX(confirmButton.getX());
		confirmLabel.setY(confirmButton.getY() + 13);
		confirmLabel.setAlignment(Align.center);
		// The label is added after the button and so lies on top of it; with touch disabled, taps
		// on the text fall through to the button's listener.
		confirmLabel.setTouchable(Touchable.disabled);

		messageLabel = new ShadowedLabel("", labelStyle);
		messageLabel.setWidth(overlay.getWidth());
		messageLabel.setHeight(overlay.getHeight());
		messageLabel.setFontScale(0.8f);
		messageLabel.setAlignment(Align.center);
		messageLabel.setX(overlay.getX());
		messageLabel.setY(overlay.getY() + 30);
		messageLabel.setTouchable(Touchable.disabled);

		content.addActor(overlay);
		content.addActor(closeButton);
		content.addActor(confirmButton);
		content.addActor(confirmLabel);
		content.addActor(messageLabel);
		addActor(dimmer);
		addActor(background);
		addActor(content);
	}

	public DialogIndex getDialogIndex() {
		return DialogIndex.RateDialog;
	}

	@Override
	public void onOpen(DialogData dialogData) {
		strings = assets.getBundle();
		confirmLabel.setText(strings.get("txtRate"));
		messageLabel.setText(strings.get("txtAskRateUs"));
		prepareShow();
	}

	@Override
	public void onClose() {
		// closing is cleared again only by prepareShow; disabling the close button keeps a second
		// tap from starting a second close sequence.
		closing = true;
		closeButton.setTouchable(Touchable.disabled);
		SequenceAction sequence = new SequenceAction();
		sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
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
		// SequenceAction runs its steps one after another on background, so hideDialog is called
		// only after the pow2In shrink to scale 0 has finished.
		background.addAction(sequence);
	}

	public final void animateIn() {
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
				// Close is re-enabled only as the last step, after the grow and the fade-in
				// callback, matching the disable at the start of onClose.
				closeButton.setTouchable(Touchable.enabled);
			}
		}, 0));
		background.addAction(sequence);
	}

	public final void prepareShow() {
		background.setScale(0, 0);
		// A zero-duration fade hides content until animateIn fades it back in.
		content.addAction(Actions.fadeOut(0));
		closing = false;
		animateIn();
	}
}
