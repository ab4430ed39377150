package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import f.b.a.s.e_2;
import f.b.a.v.a.h.a;
import f.b.a.v.a.h.g_2;
import f.b.a.v.a.h.m;
import f.b.a.v.a.j.c;
import f.b.a.w.l_2;

/**
 * Asks the player to rate the game. Confirm opens the platform prompt through AdBridge and leaves
 * the dialog open; close runs an exit sequence and then hides.
 */
public class RateDialog extends BaseDialog {

	public EffectActor background;
	public EffectActor dimmer;
	public f.b.a.v.a.e_2 content;
	public EffectActor overlay;
	public ButtonActor closeButton;
	public ButtonActor confirmButton;
	public ShadowedLabel confirmLabel;
	public ShadowedLabel messageLabel;
	public l_2 strings;

	public RateDialog(DialogManager dialogManager) {
		super(dialogManager);
		
		dimmer = new EffectActor(assets.getSprite("images/dialog_dummy.png"));
		dimmer.u0(720);
		dimmer.f0(Bounds.getViewWidth());

		background = new EffectActor(assets.getSprite("dialog.png"));

		content = new f.b.a.v.a.e_2();
		content.u0(background.I());
		content.f0(background.y());
		ActorUtil.centerOrigin(background);
		ActorUtil.alignCenterX(background);
		ActorUtil.alignCenterY(background);
		ActorUtil.centerOrigin(content);
		ActorUtil.alignCenterX(content);
		ActorUtil.alignCenterY(content);

		overlay = new EffectActor(assets.getSprite("settingOverlay.png"));
		overlay.v0(content.I() / 2 - overlay.I() / 2);
		overlay.w0(190);

		closeButton = new ButtonActor(assets.getSprite("btnClose.png"));
		closeButton.m(new c() {
			@Override
			public void l(InputEvent inputEvent, float x, float y) {
				onClose();
				SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
			}
		});
		closeButton.v0(background.I() - 100);
		closeButton.w0(background.y() - 100);

		confirmButton = new ButtonActor(assets.getSprite("btOrange.png"));
		// Text is replaced from the txtRate bundle key each time onCloseWith runs.
		confirmLabel = new ShadowedLabel("ĐÁNH GIÁ", labelStyle);
		confirmLabel.u0(confirmButton.I());
		confirmLabel.f0(confirmButton.y());
		confirmLabel.G0(0.55f);
		confirmButton.v0(content.I() / 2 - confirmButton.I() / 2);
		confirmButton.w0(85);
		confirmButton.m(new c() {
			@Override
			public void l(InputEvent inputEvent, float x, float y) {
				AdBridge.showRateDialog();
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
			}
		});
		confirmLabel.v0(confirmButton.J());
		confirmLabel.w0(confirmButton.L() + 13);
		confirmLabel.E0(1);
		confirmLabel.s0(Touchable.disabled);

		messageLabel = new ShadowedLabel("", labelStyle);
		messageLabel.u0(overlay.I());
		messageLabel.f0(overlay.y());
		messageLabel.G0(0.8f);
		messageLabel.E0(1);
		messageLabel.v0(overlay.J());
		messageLabel.w0(overlay.L() + 30);
		messageLabel.s0(Touchable.disabled);

		content.z0(overlay);
		content.z0(closeButton);
		content.z0(confirmButton);
		content.z0(confirmLabel);
		content.z0(messageLabel);
		z0(dimmer);
		z0(background);
		z0(content);
	}

	public DialogIndex getDialogIndex() {
		return DialogIndex.RateDialog;
	}

	@Override
	public void onCloseWith(DialogData dialogData) {
		// Strings are read on every show, so a language change since the last show is picked up
		// here.
		strings = assets.getBundle();
		confirmLabel.J0(strings.e("txtRate"));
		messageLabel.J0(strings.e("txtAskRateUs"));
		prepareShow();
	}

	@Override
	public void onClose() {
		// closeButton stays untouchable until animateIn's last step, so repeated taps cannot queue
		// another close sequence.
		closing = true;
		closeButton.s0(Touchable.disabled);
		g_2 sequence = new m();
		sequence.h(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				content.k(a.f(0.1f));
			}
		}, 0.2f));
		sequence.h(a.r(0, 0, 0.2f, e_2.g));
		sequence.h(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				// Final step of the sequence, so the dialog is hidden only after the earlier steps
				// have run.
				DialogManager.getInstance().hideDialog(getDialogIndex());
			}
		}, 0));
		background.k(sequence);
	}

	public final void animateIn() {
		g_2 sequence2 = new m();
		sequence2.h(a.r(1, 1, 0.3f, e_2.h));
		sequence2.h(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				content.k(a.e(0.2f));
			}
		}, 0.2f));
		sequence2.h(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				closeButton.s0(Touchable.enabled);
			}
		}, 0));
		background.k(sequence2);
	}

	public final void prepareShow() {
		// Resets background and content and clears closing before animateIn, so each show starts
		// from the same state whether or not an earlier close finished.
		background.o0(0, 0);
		content.k(a.f(0));
		closing = false;
		animateIn();
	}
}
