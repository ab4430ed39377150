/*
 * Builds a wobble: a pause of period seconds, then swings of -30, +60, -45 and +15 degrees over
 * 0.45 seconds, netting zero so the actor ends at its starting angle.
 */
package app.actions;

import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;

public class WobbleActions {
    public static SequenceAction buildWobble(float period) {
        SequenceAction seq = new SequenceAction();
        seq.addAction(rotateBy(0, period));
        seq.addAction(rotateBy(-30, 0.1f));
        seq.addAction(rotateBy(60, 0.2f));
        seq.addAction(rotateBy(-45, 0.1f));
        seq.addAction(rotateBy(15, 0.05f));
        return seq;
    }
}
