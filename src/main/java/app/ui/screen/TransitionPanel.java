/*
 * Runs a full-screen transition as one shared panel from getInstance, built from a background, a
 * masked front layer and a rear layer. setup must run first: it creates the layers and leaves them
 * hidden, with the front scaled to 20x and the other two faded out. fadeIn brings the layers back
 * in steps and fadeOut reverses them, each queuing the given callback as the last step of a
 * SequenceAction. The enabled flag records which of the two was last asked for, so a repeated call
 * of the same kind does nothing.
 */
package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.platform.Bounds;
import app.view.sprite.FixedShaderHolder;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.ui.EffectActor;

public class TransitionPanel extends Group {

    public static TransitionPanel instance;

    public EffectActor frontLayer;
    public EffectActor background;
    public EffectActor rearLayer;

    /**
     * A FixedShaderHolder, so setShader calls cannot swap the mask shader.
     */
    public FixedShaderHolder mask;

    /**
     * True after fadeIn and false after fadeOut or setup; setup overwrites this initial value with
     * false.
     */
    public boolean enabled = true;

    public static TransitionPanel getInstance() {
        if (instance == null) {
            instance = new TransitionPanel();
        }

        return instance;
    }

    public void fadeOut(final CallbackAction.Callback callback) {
        if (enabled) {
            // Touch is turned off at once, so the panel stops taking input while it fades.
            setTouchable(Touchable.disabled);

            SequenceAction sequences = new SequenceAction();
            sequences.addAction(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    rearLayer.addAction(Actions.fadeOut(0.5f));
                }
            }, 0.5f));
            sequences.addAction(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    // The front layer grows to 20x while the background fades, both over 0.3
                    // seconds.
                    frontLayer.addAction(Actions.scaleTo(20f, 20f, 0.3f));

                    background.addAction(Actions.fadeOut(0.3f));
                }
            }, 0.3f));

            sequences.addAction(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.run();
                    }
                }
            }, 0f));

            addAction(sequences);

            // The flag flips as soon as the sequence is queued, not when it ends, so fadeIn may
            // start while this one still runs.
            enabled = false;
        }
    }

    public void fadeIn(final CallbackAction.Callback callback) {
        if (!enabled) {

            // Touch is turned on so the layers of the covering panel can take touches.
            setTouchable(Touchable.enabled);
            SequenceAction sequences = new SequenceAction();

            // First, scale the front layer back and show the background.
            sequences.addAction(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    frontLayer.addAction(Actions.scaleTo(1f, 1f, 0.3f));
                    background.addAction(Actions.fadeIn(0.3f));
                }
            }, 0.3f));

            // The rear layer fades in only as the second step, after the front and background
            // step.
            sequences.addAction(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    rearLayer.addAction(Actions.fadeIn(0.5f));
                }
            }, 0.5f));

            sequences.addAction(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.run();
                    }
                }
            }, 0f));

            addAction(sequences);

            enabled = true;

        }
    }

    public void setup(TextureRegion backgroundTexture, TextureRegion frontTexture, TextureRegion rearTexture, ShaderProgram maskShader) {
        frontLayer = new EffectActor(frontTexture);
        rearLayer = new EffectActor(rearTexture);
        background = new EffectActor(backgroundTexture);

        // background gets 720 and the view height, the same pair CoinBar uses for its placement.
        background.setWidth(720);
        background.setHeight(Bounds.getViewHeight());

        // Only frontLayer is given the mask.
        mask = new FixedShaderHolder(maskShader);
        frontLayer.setEffect(mask);

        ActorUtil.centerOrigin(frontLayer);
        ActorUtil.centerOrigin(rearLayer);

        addActor(background);
        addActor(frontLayer);
        addActor(rearLayer);

        setTouchable(Touchable.disabled);

        // false matches the hidden layout set below, so fadeIn is the first call that has an
        // effect.
        enabled = false;

        // The zero-duration actions apply the hidden state when the actions first run, not during
        // this call.
        frontLayer.addAction(Actions.scaleTo(20f, 20f, 0f));

        background.addAction(Actions.fadeOut(0f));

        rearLayer.addAction(Actions.fadeOut(0f));
    }
}
