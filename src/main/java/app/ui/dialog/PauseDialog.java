/*
 * Shows a pause menu of four buttons (back, reset, music, sound) laid out near the top-right
 * corner over a full-screen transparent dimmer; tapping the dimmer closes the menu. Back and reset
 * report a level loss through AdBridge and dispatch a ValueEvents value, 1 for back and 2 for
 * reset, before hiding through the manager; reset also requests a fullscreen ad. The music and
 * sound buttons toggle settings in GameManager, and listeners on the matching setting keys swap
 * the button textures. onOpen syncs those textures, calls resetLayout to set every button to zero
 * scale and untouchable, then calls showDialog to scale them in. hideDialog reverses this, and the
 * manager hides the dialog after the sound button's shrink finishes.
 */
package app.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Bounds;
import app.core.AdBridge;
import app.audio.SoundManager;
import app.ui.AnimatedActor;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.events.ValueEvents;
import app.player.data.GameManager;
import app.player.data.ValueObserver.ValueListener;

public class PauseDialog extends BaseDialog {


    public TextureRegion musicOnTexture;
    public TextureRegion musicOffTexture;
    public TextureRegion soundOnTexture;
    public TextureRegion soundOffTexture;

    /**
     * A full-width catcher placed behind the buttons; a tap that lands on no button lands here and
     * closes the menu with the no sound.
     */
    public AnimatedActor dimmer;
    public AnimatedActor pauseOverlay;
    public ButtonActor backButton;
    public ButtonActor resetButton;
    public ButtonActor musicButton;
    public ButtonActor soundButton;

    public ValueListener musicListener;
    public ValueListener soundListener;

    public PauseDialog(DialogManager dialogManager) {
        super(dialogManager);

        this.musicOnTexture = new TextureRegion(assets.getSprite("pauseMusicOn.png"));
        this.musicOffTexture = new TextureRegion(assets.getSprite("pauseMusicOff.png"));
        this.soundOnTexture = new TextureRegion(assets.getSprite("pauseSoundOn.png"));
        this.soundOffTexture = new TextureRegion(assets.getSprite("pauseSoundOff.png"));

        this.dimmer = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        // Zero alpha makes it invisible, but it still takes clicks over its 720 by view-height
        // area.
        this.dimmer.setColor(new Color(0f, 0f, 0f, 0f));
        this.dimmer.setWidth(720f);
        this.dimmer.setHeight(Bounds.getViewHeight());
        this.dimmer.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ie, float x, float y) {
                SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
                hideDialog();
            }
        });

        this.pauseOverlay = new AnimatedActor(assets.getSprite("pauseOverlay.png"));
        // Anchors the overlay to the top-right corner: x = 720 - width and y = view height -
        // height.
        this.pauseOverlay.setX(720f - this.pauseOverlay.getWidth());
        this.pauseOverlay.setY(Bounds.getViewHeight() - this.pauseOverlay.getHeight());
        // Taps on the overlay pass through to the dimmer behind it instead of being swallowed.
        this.pauseOverlay.setTouchable(Touchable.disabled);

        this.backButton = new ButtonActor(assets.getSprite("pauseBack.png"));
        this.backButton.setX(620f);
        // The four buttons form a diagonal: x falls from 620 to 385 as y rises from 940 to 1170
        // above Bounds.extraHeight.
        this.backButton.setY(Bounds.extraHeight + 940);
        this.backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ie, float x, float y) {
                super.clicked(ie, x, y);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                AdBridge.reportLevelLose(Bounds.level);
                ValueEvents.ValueData data = new ValueEvents.ValueData();
                data.value = 1;
                // Value 1 marks the back action, and the reset button sends 2; the listener that
                // receives it decides what each value does.
                ValueEvents.dispatch(data);
                // Calls the manager directly, not this.hideDialog, so no shrink animation runs and
                // closing is not set.
                manager.hideDialog(DialogIndex.PauseDialog);
            }
        });

        this.resetButton = new ButtonActor(assets.getSprite("pauseReset.png"));
        this.resetButton.setX(515f);
        this.resetButton.setY(Bounds.extraHeight + 990);
        this.resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ie, float x, float y) {
                super.clicked(ie, x, y);

                // The ad is requested before the sound, the dialog hide and the loss report.
                AdBridge.showFullscreenAd();

                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                manager.hideDialog(DialogIndex.PauseDialog);
                AdBridge.reportLevelLose(Bounds.level);
                ValueEvents.ValueData data = new ValueEvents.ValueData();
                // Value 2 distinguishes reset from back's value 1 for whoever receives the event.
                data.value = 2;
                ValueEvents.dispatch(data);
                manager.hideDialog(DialogIndex.PauseDialog);
            }
        });

        this.musicButton = new ButtonActor(musicOnTexture);
        this.musicButton.setX(435f);
        this.musicButton.setY(Bounds.extraHeight + 1070);
        this.musicButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ie, float x, float y) {
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                GameManager.getInstance().toggleMusic();
            }
        });

        this.soundButton = new ButtonActor(soundOnTexture);
        this.soundButton.setX(385f);
        this.soundButton.setY(Bounds.extraHeight + 1170);
        this.soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ie, float x, float y) {
                // Unlike the music button, the setting is toggled before the click effect plays.
                GameManager.getInstance().toggleSound();
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        musicListener = new ValueListener() {
            @Override
            public void invoke(Object value) {
                // Unboxes the value, so a non-Boolean value throws ClassCastException and null
                // throws NullPointerException.
                boolean isMusicOn = (boolean) value;
                if (isMusicOn) {
                    musicButton.setRegion(musicOnTexture);
                } else {
                    musicButton.setRegion(musicOffTexture);
                }
            }
        };
        soundListener = new ValueListener() {
            @Override
            public void invoke(Object value) {
                boolean isSoundOn = (boolean) value;
                if (isSoundOn) {
                    soundButton.setRegion(soundOnTexture);
                } else {
                    soundButton.setRegion(soundOffTexture);
                }
            }
        };

        // Registered once in the constructor, not on each open, so textures also update while the
        // dialog is hidden.
        GameManager.getInstance().addListener("setting/isMusicOn", musicListener);
        GameManager.getInstance().addListener("setting/isSoundOn", soundListener);

        // Centered origins make the scaleTo animations grow and shrink each button about its
        // middle instead of its bottom-left corner.
        musicButton.setOrigin(musicButton.getWidth() / 2f, musicButton.getHeight() / 2f);
        soundButton.setOrigin(soundButton.getWidth() / 2f, soundButton.getHeight() / 2f);
        resetButton.setOrigin(resetButton.getWidth() / 2f, resetButton.getHeight() / 2f);
        backButton.setOrigin(backButton.getWidth() / 2f, backButton.getHeight() / 2f);

        // Add order sets draw and hit order: the dimmer is first, so it sits behind everything and
        // gets only taps that miss the buttons.
        this.addActor(dimmer);
        this.addActor(pauseOverlay);
        this.addActor(backButton);
        this.addActor(resetButton);
        this.addActor(musicButton);
        this.addActor(soundButton);
    }

    @Override
    public void onClose() {
        SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
        // Closing by this route plays the same no effect and animation as a tap on the dimmer.
        hideDialog();
    }

    @Override
    public void onOpen(DialogData data) {
        // Sets textures from the current settings on each open, whatever changes the listeners may
        // or may not have seen.
        if (GameManager.getInstance().isMusicOn()) {
            musicButton.setRegion(musicOnTexture);
        } else {
            musicButton.setRegion(musicOffTexture);
        }

        if (GameManager.getInstance().isSoundOn()) {
            soundButton.setRegion(soundOnTexture);
        } else {
            soundButton.setRegion(soundOffTexture);
        }

        resetLayout();
        showDialog();
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.PauseDialog;
    }

    public final void hideDialog() {
        // Set here and cleared only when showDialog's final callback runs.
        closing = true;

        dimmer.setTouchable(Touchable.disabled);
        backButton.setTouchable(Touchable.disabled);
        musicButton.setTouchable(Touchable.disabled);
        resetButton.setTouchable(Touchable.disabled);
        soundButton.setTouchable(Touchable.disabled);

        // The three plain shrinks last 0.15 s, like the sound button's, so all four finish
        // together; only the sound button's sequence carries the hide callback.
        backButton.addAction(Actions.scaleTo(0, 0, 0.15f));
        musicButton.addAction(Actions.scaleTo(0, 0, 0.15f));
        resetButton.addAction(Actions.scaleTo(0, 0, 0.15f));
        SequenceAction hideSoundButton = new SequenceAction();
        hideSoundButton.addAction(Actions.scaleTo(0, 0, 0.15f));
        hideSoundButton.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                manager.hideDialog(getDialogIndex());
            }
        }, 0));

        soundButton.addAction(hideSoundButton);
    }

    public final void resetLayout() {
        // Zero scale gives showDialog a starting point, and everything, the dimmer included, stays
        // untouchable until the show sequence ends.
        backButton.setScale(0, 0);
        musicButton.setScale(0, 0);
        resetButton.setScale(0, 0);
        soundButton.setScale(0, 0);

        dimmer.setTouchable(Touchable.disabled);
        backButton.setTouchable(Touchable.disabled);
        musicButton.setTouchable(Touchable.disabled);
        resetButton.setTouchable(Touchable.disabled);
        soundButton.setTouchable(Touchable.disabled);
    }

    public final void showDialog() {
        // All four grow over 0.3 s together. The sound button's sequence then re-enables input and
        // clears closing, so no tap is accepted mid-animation.
        backButton.addAction(Actions.scaleTo(1, 1, 0.3f));
        musicButton.addAction(Actions.scaleTo(1, 1, 0.3f));
        resetButton.addAction(Actions.scaleTo(1, 1, 0.3f));
        SequenceAction showSoundButton = new SequenceAction(
                Actions.scaleTo(1, 1, 0.3f),
                new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        dimmer.setTouchable(Touchable.enabled);
                        backButton.setTouchable(Touchable.enabled);
                        musicButton.setTouchable(Touchable.enabled);
                        resetButton.setTouchable(Touchable.enabled);
                        soundButton.setTouchable(Touchable.enabled);
                        closing = false;
                    }
                }, 0)
        );
        soundButton.addAction(showSoundButton);
    }


}
