/*
 * Shows the settings modal, with music and sound toggles, a rate button that calls
 * AdBridge.showRateDialog, and two buttons that step GameManager through the languages. Clicks
 * only call GameManager. The toggle icons change through two ValueObserver listeners registered
 * under setting/isMusicOn and setting/isSoundOn, and three texts change through a listener on
 * GameEventBus that rereads the bundle. onOpen refreshes texts and icons from the current state
 * and then runs the same grow-and-fade open animation as RateDialog; onClose runs the same
 * shrink-and-hide sequence.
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

public class SettingDialog extends BaseDialog {

	/**
	 * This field initializer runs after super(dialogManager) returns and before the constructor
	 * body, so the inherited assets must already be set by the superclass constructor.
	 */
	public EffectActor background = new EffectActor(assets.getSprite("dialog.png"));
	public Group content;
	public EffectActor overlay;
	public EffectActor title;
	public ButtonActor closeButton;
	public ButtonActor rateButton;
	public ShadowedLabel rateLabel;
	public ButtonActor musicButton;
	public ButtonActor soundButton;
	public EffectActor languageBox;
	public ShadowedLabel languageLabel;
	public ShadowedLabel currentLanguageLabel;
	public ButtonActor prevLanguageButton;
	public EffectActor prevLanguageArrow;
	public ButtonActor nextLanguageButton;
	public EffectActor nextLanguageArrow;
	public I18NBundle strings;
	public ValueObserver.ValueListener musicListener;
	public ValueObserver.ValueListener soundListener;

	public SettingDialog(DialogManager dialogManager) {
		super(dialogManager);

		// Content
		content = new Group();
		// As in RateDialog, content is sized to the background and kept as its sibling, so the
		// background's scale animation leaves content unscaled and content is faded instead.
		content.setWidth(background.getWidth());
		content.setHeight(background.getHeight());
		ActorUtil.centerOrigin(background);
		ActorUtil.alignCenterX(background);
		ActorUtil.alignCenterY(background);
		ActorUtil.centerOrigin(content);
		ActorUtil.alignCenterX(content);
		ActorUtil.alignCenterY(content);

		// Overlay & Title
		overlay = new EffectActor(assets.getSprite("settingOverlay.png"));
		overlay.setX(content.getWidth() / 2 - overlay.getWidth() / 2);
		overlay.setY(190);
		title = new EffectActor(assets.getSprite("textSetting.png"));
		title.setX(content.getWidth() / 2 - title.getWidth() / 2);
		title.setY(content.getHeight() - 55);

		// Close button
		closeButton = new ButtonActor(assets.getSprite("btnClose.png"));
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				onClose();
				SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
			}
		});
		closeButton.setX(background.getWidth() - 100);
		closeButton.setY(background.getHeight() - 100);

		// Rate button & label
		rateButton = new ButtonActor(assets.getSprite("btOrange.png"));
		rateLabel = new ShadowedLabel("ĐÁNH GIÁ", labelStyle);
		rateLabel.setWidth(rateButton.getWidth());
		rateLabel.setHeight(rateButton.getHeight());
		rateLabel.setFontScale(0.55f);
		rateButton.setX(content.getWidth() / 2 - rateButton.getWidth() / 2);
		rateButton.setY(85);
		// The label matches the button's size and sits 13 above its bottom, with its text
		// centered. It is added after the button, so disabling its touch lets taps fall through to
		// rateButton.
		rateLabel.setX(rateButton.getX());
		rateLabel.setY(rateButton.getY() + 13);
		rateLabel.setAlignment(Align.center);
		rateLabel.setTouchable(Touchable.disabled);
		rateButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				AdBridge.showRateDialog();
			}
		});

		// Sound and music buttons
		musicButton = new ButtonActor(assets.getSprite("btnSettingMusicOn.png"));
		soundButton = new ButtonActor(assets.getSprite("btnSettingSoundOn.png"));
		// Music goes to center − 1.6·getWidth() and sound to center + 0.6·getWidth(); e.g. with
		// getWidth() = 100 and a center of 300 they get 140 and 360.
		musicButton.setX(content.getWidth() / 2 - musicButton.getWidth() * 1.6f);
		soundButton.setX(content.getWidth() / 2 + soundButton.getWidth() * 0.6f);
		musicButton.setY(420);
		soundButton.setY(420);

		// Language
		languageBox = new EffectActor(assets.getSprite("langBox.png"));
		// The 1.5f here matches languageBox.setScale(1.5f) and the 1.5f in nextLanguageButton's offset;
		// change all three together.
		languageBox.setX(content.getWidth() / 2 - (languageBox.getWidth() * 1.5f) / 2);
		languageBox.setY(260);
		// Scaling uses the default origin (0, 0), so the box grows right and up from its X and Y.
		// E.g. content width 600 and box width 200 put X at 300 − 150 = 150, and the scaled box
		// spans 150 to 450.
		languageBox.setScale(1.5f);
		languageLabel = new ShadowedLabel("NGÔN NGỮ", labelStyle);
		languageLabel.setFontScale(0.7f);
		languageLabel.setWidth(languageBox.getWidth());
		languageLabel.setHeight(languageBox.getHeight());
		languageLabel.setAlignment(Align.center);
		languageLabel.setX(content.getWidth() / 2 - languageLabel.getWidth() / 2);
		// Measured from the unscaled height: with a box height of 40, the label goes 90 above the
		// box's Y, while the scaled box reaches 60 above it.
		languageLabel.setY(languageBox.getY() + languageBox.getHeight() + 50);

		// Current language
		currentLanguageLabel = new ShadowedLabel("TIẾNG VIỆT", labelStyle);
		currentLanguageLabel.setFontScale(0.5f);
		currentLanguageLabel.setWidth(languageBox.getWidth());
		currentLanguageLabel.setHeight(languageBox.getHeight());
		currentLanguageLabel.setAlignment(Align.center);
		currentLanguageLabel.setX(content.getWidth() / 2 - currentLanguageLabel.getWidth() / 2);
		currentLanguageLabel.setY(languageBox.getY() + 24);

		// Prev language buttons
		prevLanguageButton = new ButtonActor(assets.getSprite("btnSettingLang1.png"));
		// The right edge meets the box's left edge, e.g. box X 150 and button width 60 give 90.
		prevLanguageButton.setX(languageBox.getX() - prevLanguageButton.getWidth());
		prevLanguageButton.setY(languageBox.getY());
		prevLanguageArrow = new EffectActor(assets.getSprite("btnSettingLang2.png"));
		// Centers the arrow on its button as button X + half the button width − half the arrow
		// width; a 60-wide button at 90 and a 20-wide arrow give 110. The Y line does the same
		// with heights.
		prevLanguageArrow.setX(prevLanguageButton.getX() + prevLanguageButton.getWidth() / 2 - prevLanguageArrow.getWidth() / 2);
		prevLanguageArrow.setY(prevLanguageButton.getY() + prevLanguageButton.getHeight() / 2 - prevLanguageArrow.getHeight() / 2);
		prevLanguageArrow.setTouchable(Touchable.disabled);
		// The origin is moved to the arrow's center first, so the 180° turn flips it in place over
		// its button instead of swinging it around its lower-left corner.
		ActorUtil.centerOrigin(prevLanguageArrow);
		// Both arrows use the same sprite; only this one gets centerOrigin and setRotation(180).
		prevLanguageArrow.setRotation(180);

		// Next language buttons
		nextLanguageButton = new ButtonActor(assets.getSprite("btnSettingLang1.png"));
		// Starts where the scaled box ends, at box X + 1.5·width; with X 150 and width 200 that is
		// 450.
		nextLanguageButton.setX(languageBox.getX() + languageBox.getWidth() * 1.5f);
		nextLanguageButton.setY(languageBox.getY());
		nextLanguageArrow = new EffectActor(assets.getSprite("btnSettingLang2.png"));
		nextLanguageArrow.setX(nextLanguageButton.getX() + nextLanguageButton.getWidth() / 2 - nextLanguageArrow.getWidth() / 2);
		nextLanguageArrow.setY(nextLanguageButton.getY() + nextLanguageButton.getHeight() / 2 - nextLanguageArrow.getHeight() / 2);
		// Like prevLanguageArrow, the arrow ignores touch so taps reach the button below it.
		nextLanguageArrow.setTouchable(Touchable.disabled);

		// Add order is draw order; both arrows are added last so they draw over the language
		// buttons.
		content.addActor(overlay);
		content.addActor(title);
		content.addActor(closeButton);
		content.addActor(rateButton);
		content.addActor(rateLabel);
		content.addActor(musicButton);
		content.addActor(soundButton);
		content.addActor(languageBox);
		content.addActor(languageLabel);
		content.addActor(currentLanguageLabel);
		content.addActor(nextLanguageButton);
		content.addActor(prevLanguageButton);
		content.addActor(prevLanguageArrow);
		content.addActor(nextLanguageArrow);
		addActor(background);
		addActor(content);
		// Swaps the music icon when notified. newValue is cast to boolean, so it must be a
		// Boolean; null or any other type throws.
		musicListener = new ValueObserver.ValueListener() {
			@Override
			public void invoke(Object newValue) {
				if((boolean) newValue) {
					musicButton.setRegion(assets.getSprite("btnSettingMusicOn.png"));
				} else {
					musicButton.setRegion(assets.getSprite("btnSettingMusicOff.png"));
				}
			}
		};
		// Same as musicListener, for the sound icon.
		soundListener = new ValueObserver.ValueListener() {
			@Override
			public void invoke(Object newValue) {
				if((boolean) newValue) {
					soundButton.setRegion(assets.getSprite("btnSettingSoundOn.png"));
				} else {
					soundButton.setRegion(assets.getSprite("btnSettingSoundOff.png"));
				}
			}
		};

		musicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
				// This handler leaves the icon alone; musicListener, registered below under
				// setting/isMusicOn, swaps it.
				GameManager.getInstance().toggleMusic();
			}
		});
		soundButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
				GameManager.getInstance().toggleSound();
			}
		});
		nextLanguageButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
				// The labels are refreshed by the GameEventBus listener, not by this handler.
				GameManager.getInstance().nextLanguage();
			}
		});
		prevLanguageButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
				GameManager.getInstance().previousLanguage();
			}
		});
		// Added to the bus singleton's public listener list. It ignores the event value and, on
		// any bus event, rereads the current bundle for the three labels.
		GameEventBus.getInstance().listeners.add(new GameEventBus.Listener() {
			@Override
			public void invoke(Object value) {
				strings = assets.getBundle();
				rateLabel.setText(strings.get("txtRate"));
				languageLabel.setText(strings.get("txtLanguage"));
				currentLanguageLabel.setText(strings.get("txtCurLang"));
			}
		});
		// Each key ties one listener to one setting, so the icons can follow changes made while
		// the dialog is open.
		GameManager.getInstance().addListener("setting/isMusicOn", musicListener);
		GameManager.getInstance().addListener("setting/isSoundOn", soundListener);
	}

	public DialogIndex getDialogIndex() {
		return DialogIndex.SettingDialog;
	}

	@Override
	public void onOpen(DialogData dialogData) {
		// Reloaded on every show as well, independently of the GameEventBus listener.
		strings = assets.getBundle();
		rateLabel.setText(strings.get("txtRate"));
		languageLabel.setText(strings.get("txtLanguage"));
		currentLanguageLabel.setText(strings.get("txtCurLang"));
		prepareShow();
		// Icons are set from the current state on each open, because the constructor starts both
		// on the On sprites.
		if(GameManager.getInstance().isSoundOn()) {
			soundButton.setRegion(assets.getSprite("btnSettingSoundOn.png"));
		} else {
			soundButton.setRegion(assets.getSprite("btnSettingSoundOff.png"));
		}
		if(GameManager.getInstance().isMusicOn()) {
			musicButton.setRegion(assets.getSprite("btnSettingMusicOn.png"));
		} else {
			musicButton.setRegion(assets.getSprite("btnSettingMusicOff.png"));
		}
	}

	@Override
	public void onClose() {
		// Same close sequence as RateDialog: close is disabled at once, content fades, background
		// shrinks with pow2In, and hideDialog runs only after the shrink, since SequenceAction
		// runs its steps in order.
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
		background.addAction(sequence);
	}

	/**
	 * Grows the background over 0.3 s with slowFast, then starts content's 0.2 s fade-in, then
	 * re-enables close; each step starts after the previous one ends.
	 */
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
				closeButton.setTouchable(Touchable.enabled);
			}
		}, 0));
		background.addAction(sequence);
	}

	/**
	 * Resets scale to 0, hides content at once and clears closing before animateIn, so a reopen
	 * after a close starts from the collapsed state.
	 */
	public final void prepareShow() {
		background.setScale(0, 0);
		content.addAction(Actions.fadeOut(0));
		closing = false;
		animateIn();
	}
}
