/*
 * Builds one full 360-degree turn over the given seconds, relative to the actor's current
 * rotation.
 */
package app.actions;

import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;

public class SpinActions {
    public static SequenceAction buildSpin(float period) {
        SequenceAction seq = new SequenceAction();
        seq.addAction(rotateBy(360, period));
        return seq;
    }
}
