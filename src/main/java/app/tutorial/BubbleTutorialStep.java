/*
 * Runs a click-driven tutorial around one bubble on the board. onFinish sets the click counter
 * back to 0 and points the round cursor at the visible bubble of the wanted type with the largest
 * column. Each later onStart call moves the counter on: the first shows a tip under a box cursor
 * near the top, and the second hides the overlay and turns its input off.
 */
package app.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.platform.Bounds;
import app.bubble.Bubble;

public class BubbleTutorialStep extends TutorialStep {

    public BubbleTutorialStep(TutorialOverlay overlay) {
        super(overlay);
    }

    @Override
    public void onStart() {
        stepCount++;
        // Counts above 2 match no case, so extra clicks do nothing until onFinish sets the counter
        // back to 0.
        switch (stepCount) {
            case 1:
                showTip();
                break;
            case 2:
                overlay.disableInput();
                break;
        }
    }

    @Override
    public void onFinish() {
        stepCount = 0;
        overlay.infoDialog.hideDialog();
        BubbleType type = BubbleType.Animal;
        // Only record id 13 searches for Carot. Every other id searches for Animal, including 4,
        // which selectBubbleStep also sends to this step.
        if(overlay.bubbleRecord.getId() == 13)type = BubbleType.Carot;
        Bubble bubble = null;
        // pick the bubble of the wanted type with the highest index
        for (Bubble item : overlay.board.model.visibleBubbles()) {
            if (item.getType() == type) {
                // Comparison is by column, and the strict > keeps the first bubble met when two
                // share the largest column.
                if (bubble == null || item.getColumn() > bubble.getColumn()) {
                    bubble = item;
                }
            }
        }
        // With no match, the method returns before the tip is set, a cursor is shown or input is
        // enabled.
        if (bubble == null) {
            return;
        }
        overlay.tipLabel.setText(overlay.localizer.get(overlay.bubbleRecord.getDescription()));
        // Offset 3.0 places the dialog 3.0 world units above mid-height, while showTip uses offset
        // 0.
        overlay.positionDialog(3.0f);
        overlay.showRoundCursorAt(bubble.getActor().getCenter());
        overlay.enableInput();
    }

    public final void showTip() {
        overlay.tipLabel.setText(overlay.localizer.get(overlay.bubbleRecord.getTip()));
        overlay.positionDialog(0.0f);
        Vector2 vector2 = new Vector2();
        vector2.y = Bounds.getWorldHeight() - overlay.cursorBox.getHeight();
        // The y value depends on cursorBox's current getHeight(), while x is the fixed value 4.25.
        vector2.x = 4.25f;
        overlay.showBoxCursorAt(vector2);
    }
}
