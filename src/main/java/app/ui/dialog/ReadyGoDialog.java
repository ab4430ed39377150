package app.ui.dialog;

import com.badlogic.gdx.math.Vector2;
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
import f.b.a.v.a.h.a;
import f.b.a.v.a.h.m;

/**
 * Intro overlay shown before play starts. Once its animation ends it hides itself with
 * getNextDialog() and starts the tutorial's current step.
 */
public class ReadyGoDialog extends BaseDialog {
    public EffectActor readyGoImage;
    public f.b.a.w.l_2 bundle;
    /**
     * Shared start offset for all three sequences. Sounds start at delay + 0.1, the image at delay
     * + 0.4 and the particles at delay, so changing it shifts all of them together.
     */
    public float delay = 1f;
    public EffectActor dummyImage;
    public ParticleActor particleEffect;

    public ReadyGoDialog(DialogManager dialogManager) {
        super(dialogManager);
        particleEffect = new ParticleActor(Assets.getParticleEffect("particle/start.pe"));
        readyGoImage = new EffectActor(Assets.getTextureRegion("INGAMEtxtENReadyGo.png"));
        readyGoImage.w0(Bounds.getViewWidth() / 2 - readyGoImage.y()/6);
        ActorUtil.centerOrigin(readyGoImage);
        dummyImage = new EffectActor(Assets.getTextureRegion("images/dialog_dummy.png"));
        dummyImage.u0(720);
        dummyImage.f0(Bounds.getViewWidth());
        z0(dummyImage);
        z0(particleEffect);
        z0(readyGoImage);
    }

    /**
     * Does nothing. This dialog only leaves through the last callback of seq in onCloseWith.
     */
    @Override
    public void onClose() {

    }

    public DialogIndex getNextDialog() {
        return DialogIndex.StartDialog;
    }

    @Override
    public void onCloseWith(final DialogData data) {
        bundle = Assets.getBundle();
        // The region name comes from the current bundle key, so the text follows the active bundle
        // rather than the English image loaded in the constructor.
        readyGoImage.addRegion(Assets.getTextureRegion("INGAME"+bundle.e("txtReadyGo")));
        readyGoImage.v0(720);
        dummyImage.k(a.e(0));
        final f.b.a.v.a.h.g_2 imageSequence = new m();

        imageSequence.h(a.l(0, delay + 0.1f));
        // Eight sound callbacks, each with a 0.1f argument, queued one after another.
        for (int i = 0; i < 8; i++) {
            imageSequence.h(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    SoundManager.getInstance().playEffect("sfx/bb_attach.mp3");
                }
            }, 0.1f));
        }


        final f.b.a.v.a.h.g_2 seq = new m();
        seq.h(a.l(0, delay + 0.4f));
        seq.h(a.j(360 - readyGoImage.I()/2, readyGoImage.L(), 0.3f));
        seq.h(a.l(0f, 0.3f));
        seq.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                SoundManager.getInstance().playEffect("sfx/go.mp3");
            }
        }, 0f));
        seq.h(a.q(1.5f, 1.5f, 0.1f));
        seq.h(a.q(1.f, 1.f, 0.1f));
        seq.h(a.l(0f, 0.3f));
        seq.h(a.j(-readyGoImage.I(), readyGoImage.L(), 0.2f));
        seq.h(a.l(0f, 0.5f));
        seq.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {

                dummyImage.k(a.f(0.2f));
            }
        }, 0.2f));
        // The dialog is hidden before the tutorial step starts.
        seq.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                DialogManager.getInstance().hideDialog(getNextDialog());
                TutorialOverlay.getInstance().startCurrentStep();


            }
        }, 0));

        f.b.a.v.a.h.g_2 particleSequence = new m();
        particleSequence.h(a.l(0, delay));
        particleSequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                particleEffect.emitAt(new Vector2(864.00006f, Bounds.getViewWidth() / 2));
            }
        }, 0));

        // The first two sequences run on the dialog and the third on readyGoImage, so they play
        // side by side.
        k(imageSequence);
        k(particleSequence);
        readyGoImage.k(seq);

    }

}
