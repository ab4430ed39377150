/*
 * Builds a two-second bob. The actor rises to 50 units above the given position with a pow2 ease
 * over one second, then returns to it on a fade curve over one second.
 */
package app.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class HoverActions {
    public static SequenceAction buildHoverActions(Vector2 localPosition) {
        SequenceAction seq = new SequenceAction();
        seq.addAction(
                Actions.moveTo(localPosition.x, localPosition.y + 50, 1, Interpolation.pow2)
        );
        seq.addAction(
                Actions.moveTo(localPosition.x, localPosition.y, 1, Interpolation.fade)
        );
        return seq;
    }
}
