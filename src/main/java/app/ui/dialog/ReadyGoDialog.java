/*
 * Plays a short intro before play starts: a backdrop covering 720 by the view height, a particle
 * burst, a run of attach sounds and a localized text image that slides in from the right, pulses
 * and slides out to the left. onOpen starts three sequences at once, the sounds and particles on
 * the dialog and the slide on the image, each offset from delay. When the slide sequence ends it
 * fades the backdrop, hides the dialog and starts the tutorial's current step.
 */
package app.ui.dialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Assets;
import app.platform.Bounds;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ParticleActor;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.tutorial.TutorialOverlay;

/**
 * Intro overlay shown before play starts. Once its animation ends it hides itself with
 * getDialogIndex() and starts the tutorial's current step.
 */
public class ReadyGoDialog extends BaseDialog {
    public EffectActor readyGoImage;
    public I18NBundle bundle;
    /**
     * Base wait in seconds shared by all three sequences in onOpen; with 1, particles fire at 1.0
     * s, sounds start after 1.1 s and the text starts moving at 1.4 s.
     */
    public float delay = 1f;
    public EffectActor dummyImage;
    public ParticleActor particleEffect;

    public ReadyGoDialog(DialogManager dialogManager) {
        super(dialogManager);
        particleEffect = new ParticleActor(Assets.getParticleEffect("particle/start.pe"));
        readyGoImage = new EffectActor(Assets.getTextureRegion("INGAMEtxtENReadyGo.png"));
        // The vertical position is fixed here and reused by every move in onOpen, which only
        // changes x.
        readyGoImage.setY(Bounds.getViewHeight() / 2 - readyGoImage.getHeight()/6);
        ActorUtil.centerOrigin(readyGoImage);
        dummyImage = new EffectActor(Assets.getTextureRegion("images/dialog_dummy.png"));
        dummyImage.setWidth(720);
        dummyImage.setHeight(Bounds.getViewHeight());
        addActor(dummyImage);
        addActor(particleEffect);
        addActor(readyGoImage);
    }

    /**
     * Does nothing. This dialog only leaves through the last callback of seq in onOpen.
     */
    @Override
    public void onClose() {

    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.StartDialog;
    }

    @Override
    public void onOpen(final DialogData data) {
        bundle = Assets.getBundle();
        readyGoImage.setRegion(Assets.getTextureRegion("INGAME"+bundle.get("txtReadyGo")));
        // Starts at the right edge of a 720-wide view so it can slide in.
        readyGoImage.setX(720);
        // Restores full opacity, since a previous run ended by fading the backdrop out.
        dummyImage.addAction(Actions.fadeIn(0));
        final SequenceAction soundSequence = new SequenceAction();

        // A zero-degree rotateBy serves only as a wait; the eight sound callbacks follow it.
        soundSequence.addAction(Actions.rotateBy(0, delay + 0.1f));
        for (int i = 0; i < 8; i++) {
            soundSequence.addAction(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    SoundManager.getInstance().playEffect("sfx/bb_attach.mp3");
                }
            }, 0.1f));
        }


        final SequenceAction seq = new SequenceAction();
        seq.addAction(Actions.rotateBy(0, delay + 0.4f));
        // Centres the image on x 360 over 0.3 s.
        seq.addAction(Actions.moveTo(360 - readyGoImage.getWidth()/2, readyGoImage.getY(), 0.3f));
        seq.addAction(Actions.rotateBy(0f, 0.3f));
        seq.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                SoundManager.getInstance().playEffect("sfx/go.mp3");
            }
        }, 0f));
        seq.addAction(Actions.scaleTo(1.5f, 1.5f, 0.1f));
        seq.addAction(Actions.scaleTo(1.f, 1.f, 0.1f));
        seq.addAction(Actions.rotateBy(0f, 0.3f));
        // Moves the image its own width past the left edge, fully out of view.
        seq.addAction(Actions.moveTo(-readyGoImage.getWidth(), readyGoImage.getY(), 0.2f));
        seq.addAction(Actions.rotateBy(0f, 0.5f));
        seq.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {

                dummyImage.addAction(Actions.fadeOut(0.2f));
            }
        }, 0.2f));
        seq.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Hides through DialogManager.getInstance() with this dialog's own index, since
                // onClose does nothing.
                DialogManager.getInstance().hideDialog(getDialogIndex());
                TutorialOverlay.getInstance().startCurrentStep();


            }
        }, 0));

        SequenceAction particleSequence = new SequenceAction();
        particleSequence.addAction(Actions.rotateBy(0, delay));
        particleSequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                particleEffect.emitAt(new Vector2(864.00006f, Bounds.getViewHeight() / 2));
            }
        }, 0));

        addAction(soundSequence);
        addAction(particleSequence);
        readyGoImage.addAction(seq);

    }

}
