/*
 * Builds scale pulses. After a first step to the base scale, the actor pops to base+0.2, settles,
 * bounces to base+0.1 and settles again, spending 0.5 seconds on the bounce.
 */
package app.actions;

import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

public class PulseActions {
    public static SequenceAction buildPulse(float scale) {
        SequenceAction seq = new SequenceAction();
        // If the actor is already at this scale, this one-second step acts as a pause, so the
        // whole pulse lasts 1.5 seconds.
        seq.addAction(scaleTo(scale, scale, 1));
        seq.addAction(scaleTo(scale + 0.2f, scale + 0.2f, 0.2f));
        seq.addAction(scaleTo(scale, scale, 0.1f));
        seq.addAction(scaleTo(scale + 0.1f, scale + 0.1f, 0.1f));
        seq.addAction(scaleTo(scale, scale, 0.1f));
        return seq;
    }

    public static SequenceAction buildPulseWithHold(float scale, float period) {
        SequenceAction seq = new SequenceAction();
        // With period 0 this step snaps straight to the base scale and the bounce starts at once.
        seq.addAction(scaleTo(scale, scale, period));
        seq.addAction(scaleTo(scale + 0.2f, scale + 0.2f, 0.2f));
        seq.addAction(scaleTo(scale, scale, 0.1f));
        seq.addAction(scaleTo(scale + 0.1f, scale + 0.1f, 0.1f));
        seq.addAction(scaleTo(scale, scale, 0.1f));
        return seq;
    }
}
