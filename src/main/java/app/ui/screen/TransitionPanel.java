package app.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.platform.Bounds;
import app.view.sprite.FixedSpriteHolder;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import f.b.a.q.p.o;
import f.b.a.v.a.e_2;
import f.b.a.v.a.h.m;

public class TransitionPanel extends e_2 {

    public static TransitionPanel instance;

    public EffectActor frontLayer;
    public EffectActor background;
    public EffectActor rearLayer;

    /**
     * A FixedSpriteHolder, so setRegion calls cannot swap the mask region.
     */
    public FixedSpriteHolder mask;

    /**
     * true means the next fadeOut is accepted. It flips when a call starts, not when its animation
     * ends.
     */
    public boolean enabled = true;

    public static TransitionPanel getInstance() {
        if (instance == null) {
            instance = new TransitionPanel();
        }

        return instance;
    }

    /**
     * setup must run first, since it creates the three layers. Calls while already faded out are
     * ignored.
     */
    public void fadeOut(final CallbackAction.Callback callback) {
        if (enabled) {
            s0(Touchable.disabled);

            // Each CallbackAction gets the same value as the actions it starts (0.5f, then 0.3f),
            // and the callback step gets 0f.
            f.b.a.v.a.h.g_2 sequences = new m();
            sequences.h(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    rearLayer.k(f.b.a.v.a.h.a.f(0.5f));
                }
            }, 0.5f));
            sequences.h(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    frontLayer.k(f.b.a.v.a.h.a.q(20f, 20f, 0.3f));

                    background.k(f.b.a.v.a.h.a.f(0.3f));
                }
            }, 0.3f));

            sequences.h(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.run();
                    }
                }
            }, 0f));

            k(sequences);

            enabled = false;
        }
    }

    /**
     * Plays the fadeOut steps in reverse order: front and background first for 0.3f, then rear for
     * 0.5f.
     */
    public void fadeIn(final CallbackAction.Callback callback) {
        if (!enabled) {

            // Input is turned back on here, at the start of the fade.
            s0(Touchable.enabled);
            f.b.a.v.a.h.g_2 sequences = new m();

            // First, scale the front layer back and show the background.
            sequences.h(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    frontLayer.k(f.b.a.v.a.h.a.q(1f, 1f, 0.3f));
                    background.k(f.b.a.v.a.h.a.e(0.3f));
                }
            }, 0.3f));

            sequences.h(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    rearLayer.k(f.b.a.v.a.h.a.e(0.5f));
                }
            }, 0.5f));

            sequences.h(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.run();
                    }
                }
            }, 0f));

            k(sequences);

            enabled = true;

        }
    }

    public void setup(f.b.a.q.n.m backgroundTexture, f.b.a.q.n.m frontTexture, f.b.a.q.n.m rearTexture, o maskRegion) {
        frontLayer = new EffectActor(frontTexture);
        rearLayer = new EffectActor(rearTexture);
        background = new EffectActor(backgroundTexture);

        // background gets 720 and the view width, the same pair CoinBar uses for its placement.
        background.u0(720);
        background.f0(Bounds.getViewWidth());

        mask = new FixedSpriteHolder(maskRegion);
        frontLayer.setEffect(mask);

        ActorUtil.centerOrigin(frontLayer);
        ActorUtil.centerOrigin(rearLayer);

        z0(background);
        z0(frontLayer);
        z0(rearLayer);

        s0(Touchable.disabled);

        // Starts in the faded-out state, so the first accepted call is fadeIn.
        enabled = false;

        // The same targets fadeOut ends with, using 0f in place of its durations.
        frontLayer.k(f.b.a.v.a.h.a.q(20f, 20f, 0f));

        background.k(f.b.a.v.a.h.a.f(0f));

        rearLayer.k(f.b.a.v.a.h.a.f(0f));
    }
}
