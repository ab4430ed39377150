package app.ui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.core.AdBridge;
import app.core.GameEventBus;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ShadowedLabel;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.player.data.GameManager;
import app.player.data.ValueObserver;
import f.b.a.s.e_2;
import f.b.a.v.a.h.a;
import f.b.a.v.a.h.g_2;
import f.b.a.v.a.h.m;
import f.b.a.v.a.j.c;
import f.b.a.w.l_2;

/**
 * Settings panel with music and sound toggles, language stepping, a rate button and a close
 * button. Its labels follow the current language bundle.
 */
public class SettingDialog extends BaseDialog {

	/**
	 * assets is inherited from BaseDialog. Instance field initializers run after
	 * super(dialogManager) returns, so assets is already set when this runs.
	 */
	public EffectActor background = new EffectActor(assets.getSprite("dialog.png"));
	public f.b.a.v.a.e_2 content;
	public EffectActor overlay;
	public EffectActor title;
	public ButtonActor closeButton;
	public ButtonActor confirmButton;
	public ShadowedLabel confirmLabel;
	public ButtonActor musicButton;
	public ButtonActor soundButton;
	public EffectActor languageBox;
	public ShadowedLabel languageLabel;
	public ShadowedLabel currentLanguageLabel;
	public ButtonActor prevLanguageButton;
	public EffectActor prevLanguageArrow;
	public ButtonActor nextLanguageButton;
	public EffectActor nextLanguageArrow;
	public l_2 strings;
	public ValueObserver.ValueListener musicListener;
	public ValueObserver.ValueListener soundListener;

	public SettingDialog(DialogManager dialogManager) {
		super(dialogManager);

		// Content
		content = new f.b.a.v.a.e_2();
		content.u0(background.I());
		content.f0(background.y());
		ActorUtil.centerOrigin(background);
		ActorUtil.alignCenterX(background);
		ActorUtil.alignCenterY(background);
		ActorUtil.centerOrigin(content);
		ActorUtil.alignCenterX(content);
		ActorUtil.alignCenterY(content);

		// Overlay & Title
		overlay = new EffectActor(assets.getSprite("settingOverlay.png"));
		overlay.v0(content.I() / 2 - overlay.I() / 2);
		overlay.w0(190);
		title = new EffectActor(assets.getSprite("textSetting.png"));
		title.v0(content.I() / 2 - title.I() / 2);
		title.w0(content.y() - 55);

		// Close button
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

		// Rate button & label
		confirmButton = new ButtonActor(assets.getSprite("btOrange.png"));
		// Text is replaced from the txtRate bundle key on every show and on every language change.
		confirmLabel = new ShadowedLabel("ĐÁNH GIÁ", labelStyle);
		confirmLabel.u0(confirmButton.I());
		confirmLabel.f0(confirmButton.y());
		confirmLabel.G0(0.55f);
		confirmButton.v0(content.I() / 2 - confirmButton.I() / 2);
		confirmButton.w0(85);
		confirmLabel.v0(confirmButton.J());
		confirmLabel.w0(confirmButton.L() + 13);
		confirmLabel.E0(1);
		confirmLabel.s0(Touchable.disabled);
		// Opens the platform rate prompt through AdBridge; this handler neither closes the dialog
		// nor plays a sound.
		confirmButton.m(new c() {
			@Override
			public void l(InputEvent inputEvent, float x, float y) {
				AdBridge.showRateDialog();
			}
		});

		// Sound and music buttons
		musicButton = new ButtonActor(assets.getSprite("btnSettingMusicOn.png"));
		soundButton = new ButtonActor(assets.getSprite("btnSettingSoundOn.png"));
		// Music goes to center − 1.6·I() and sound to center + 0.6·I(); e.g. with I() = 100 and a
		// center of 300 they get 140 and 360.
		musicButton.v0(content.I() / 2 - musicButton.I() * 1.6f);
		soundButton.v0(content.I() / 2 + soundButton.I() * 0.6f);
		musicButton.w0(420);
		soundButton.w0(420);

		// Language
		languageBox = new EffectActor(assets.getSprite("langBox.png"));
		// The 1.5f here matches languageBox.n0(1.5f) and the 1.5f in nextLanguageButton's offset;
		// change all three together.
		languageBox.v0(content.I() / 2 - (languageBox.I() * 1.5f) / 2);
		languageBox.w0(260);
		languageBox.n0(1.5f);
		languageLabel = new ShadowedLabel("NGÔN NGỮ", labelStyle);
		languageLabel.G0(0.7f);
		languageLabel.u0(languageBox.I());
		languageLabel.f0(languageBox.y());
		languageLabel.E0(1);
		languageLabel.v0(content.I() / 2 - languageLabel.I() / 2);
		languageLabel.w0(languageBox.L() + languageBox.y() + 50);

		// Current language
		currentLanguageLabel = new ShadowedLabel("TIẾNG VIỆT", labelStyle);
		currentLanguageLabel.G0(0.5f);
		currentLanguageLabel.u0(languageBox.I());
		currentLanguageLabel.f0(languageBox.y());
		currentLanguageLabel.E0(1);
		currentLanguageLabel.v0(content.I() / 2 - currentLanguageLabel.I() / 2);
		currentLanguageLabel.w0(languageBox.L() + 24);

		// Prev language buttons
		prevLanguageButton = new ButtonActor(assets.getSprite("btnSettingLang1.png"));
		prevLanguageButton.v0(languageBox.J() - prevLanguageButton.I());
		prevLanguageButton.w0(languageBox.L());
		prevLanguageArrow = new EffectActor(assets.getSprite("btnSettingLang2.png"));
		prevLanguageArrow.v0(prevLanguageButton.J() + prevLanguageButton.I() / 2 - prevLanguageArrow.I() / 2);
		prevLanguageArrow.w0(prevLanguageButton.L() + prevLanguageButton.y() / 2 - prevLanguageArrow.y() / 2);
		// Untouchable, so the arrow never takes the tap; the listener sits on prevLanguageButton.
		prevLanguageArrow.s0(Touchable.disabled);
		ActorUtil.centerOrigin(prevLanguageArrow);
		// Both arrows use the same sprite; only this one gets centerOrigin and m0(180).
		prevLanguageArrow.m0(180);

		// Next language buttons
		nextLanguageButton = new ButtonActor(assets.getSprite("btnSettingLang1.png"));
		nextLanguageButton.v0(languageBox.J() + languageBox.I() * 1.5f);
		nextLanguageButton.w0(languageBox.L());
		nextLanguageArrow = new EffectActor(assets.getSprite("btnSettingLang2.png"));
		nextLanguageArrow.v0(nextLanguageButton.J() + nextLanguageButton.I() / 2 - nextLanguageArrow.I() / 2);
		nextLanguageArrow.w0(nextLanguageButton.L() + nextLanguageButton.y() / 2 - nextLanguageArrow.y() / 2);
		nextLanguageArrow.s0(Touchable.disabled);

		content.z0(overlay);
		content.z0(title);
		content.z0(closeButton);
		content.z0(confirmButton);
		content.z0(confirmLabel);
		content.z0(musicButton);
		content.z0(soundButton);
		content.z0(languageBox);
		content.z0(languageLabel);
		content.z0(currentLanguageLabel);
		content.z0(nextLanguageButton);
		content.z0(prevLanguageButton);
		content.z0(prevLanguageArrow);
		content.z0(nextLanguageArrow);
		z0(background);
		z0(content);
		// The new value is unboxed to boolean: null throws NullPointerException, and a non-Boolean
		// throws ClassCastException.
		musicListener = new ValueObserver.ValueListener() {
			@Override
			public void invoke(Object newValue) {
				if((boolean) newValue) {
					musicButton.addRegion(assets.getSprite("btnSettingMusicOn.png"));
				} else {
					musicButton.addRegion(assets.getSprite("btnSettingMusicOff.png"));
				}
			}
		};
		soundListener = new ValueObserver.ValueListener() {
			@Override
			public void invoke(Object newValue) {
				if((boolean) newValue) {
					soundButton.addRegion(assets.getSprite("btnSettingSoundOn.png"));
				} else {
					soundButton.addRegion(assets.getSprite("btnSettingSoundOff.png"));
				}
			}
		};

		musicButton.m(new c() {
			@Override
			public void l(InputEvent inputEvent, float x, float y) {
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
				// The button sprite is not changed here; within this class only musicListener
				// swaps it.
				GameManager.getInstance().toggleMusic();
			}
		});
		soundButton.m(new c() {
			@Override
			public void l(InputEvent inputEvent, float x, float y) {
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
				// The button sprite is not changed here; within this class only soundListener
				// swaps it.
				GameManager.getInstance().toggleSound();
			}
		});
		nextLanguageButton.m(new c() {
			@Override
			public void l(InputEvent inputEvent, float x, float y) {
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
				// The labels are refreshed by the languageChanged listener, not by this handler.
				GameManager.getInstance().nextLanguage();
			}
		});
		prevLanguageButton.m(new c() {
			@Override
			public void l(InputEvent inputEvent, float x, float y) {
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
				GameManager.getInstance().previousLanguage();
			}
		});
		// Runs on every language change, even while the dialog is hidden, so the labels are
		// current before the next show.
		GameEventBus.getInstance().listeners.add(new GameEventBus.Listener() {
			@Override
			public void invoke(Object value) {
				strings = assets.getBundle();
				confirmLabel.J0(strings.e("txtRate"));
				languageLabel.J0(strings.e("txtLanguage"));
				currentLanguageLabel.J0(strings.e("txtCurLang"));
			}
		});
		GameManager.getInstance().addListener("setting/isMusicOn", musicListener);
		GameManager.getInstance().addListener("setting/isSoundOn", soundListener);
	}

	public DialogIndex getDialogIndex() {
		return DialogIndex.SettingDialog;
	}

	@Override
	public void onCloseWith(DialogData dialogData) {
		// Reloaded on every show as well, independently of the languageChanged listener.
		strings = assets.getBundle();
		confirmLabel.J0(strings.e("txtRate"));
		languageLabel.J0(strings.e("txtLanguage"));
		currentLanguageLabel.J0(strings.e("txtCurLang"));
		prepareShow();
		if(GameManager.getInstance().isSoundOn()) {
			soundButton.addRegion(assets.getSprite("btnSettingSoundOn.png"));
		} else {
			soundButton.addRegion(assets.getSprite("btnSettingSoundOff.png"));
		}
		if(GameManager.getInstance().isMusicOn()) {
			musicButton.addRegion(assets.getSprite("btnSettingMusicOn.png"));
		} else {
			musicButton.addRegion(assets.getSprite("btnSettingMusicOff.png"));
		}
	}

	@Override
	public void onClose() {
		// closing and the disabled close button block a second close until animateIn re-enables
		// the button.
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
		// Resets the state onClose leaves and clears closing before animateIn, so the dialog can
		// be shown again after any earlier close.
		background.o0(0, 0);
		content.k(a.f(0));
		closing = false;
		animateIn();
	}
}
