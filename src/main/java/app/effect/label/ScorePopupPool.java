/*
 * Keeps a fixed ring of score labels under one parent and shows one for every progress event. Each
 * spawn takes the next label in turn, tints it, places it by column index, then fades it in,
 * holds, fades it out and hides it while it drifts upward.
 */
package app.effect.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.core.BubbleColorUtil;
import app.events.ProgressEvents;
import app.ui.CallbackAction;

import java.util.ArrayList;

public class ScorePopupPool {
    public ArrayList<ScorePopup> popups = new ArrayList<>();

    /**
     * Holds the index of the label the next spawn reuses, and wraps back to 0 after the last
     * label.
     */
    public int next = 0;

    public ScorePopupPool(int count, Group parent) {
        for (int i = 0; i < count; i++) {
            ScorePopup popup = new ScorePopup();
            popups.add(popup);
            popup.label.setTouchable(Touchable.disabled);
            parent.addActor(popup.label);
            // Alpha is set to zero at once, so a label never shows before its first spawn.
            popup.label.addAction(Actions.fadeOut(0.0f));
            popup.label.setPosition(0.02f, 1.0f);
            popup.label.setVisible(false);
        }

        ProgressEvents.listeners.add(new ProgressEvents.ProgressListener() {
            @Override
            public void handle(ProgressEvents.ProgressData data) {
                // Label colour follows the colour of the event's bubble.
                Color color = BubbleColorUtil.getTintColor(data.bubble.getColor());
                spawn(data.index, data.points, color);
            }
        });
    }

    public void spawn(int index, int points,
                      Color color) {
        // With a count of 0 the list is empty and this get throws IndexOutOfBoundsException.
        ScorePopup popup = popups.get(next);
        // A reused label may still be running its last sequence, and clearing the actions stops
        // its pending hide callback from hiding the new popup.
        popup.label.clearActions();
        popup.label.setVisible(true);
        next++;
        if (next >= popups.size()) {
            next = 0;
        }
        popup.show(points, color);
        // Columns are 1.2 wide and start at index 1, so index 1 gives x 0.02 and index 3 gives x
        // 2.42.
        popup.label.setPosition((index - 1) * 1.1999999f + 0.02f,
                1.0f);
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(Actions.fadeOut(0.0f));
        sequence.addAction(Actions.fadeIn(0.1f));
        // Rotating by 0 degrees over 0.8 s only holds the label at full opacity between the fades.
        sequence.addAction(Actions.rotateBy(0.0f, 0.8f));
        sequence.addAction(Actions.fadeOut(0.1f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                popup.label.setVisible(false);
            }
        }, 0.0f));
        popup.label.addAction(sequence);
        // This runs alongside the sequence, so the label rises 2 units over 1.0 s, which is also
        // the 0.1 + 0.8 + 0.1 s length of the fades.
        popup.label.addAction(Actions.moveBy(0.0f, 2.0f, 1.0f));
    }
}
