/*
 * Runs the tutorial stage for a bubble type named by overlay.bubbleRecord. The first start shows
 * the overlay with that record's localized description and a round cursor on targetBubble. The
 * second start disables input. onFinish resets the count, maps the record id to a BubbleType and
 * picks the visible bubble of that type in the highest column as the next target. If one is found,
 * it hides the overlay, shows the obstacle info dialog and re-enables input.
 */
package app.tutorial;

import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.bubble.Bubble;

public class BubbleSelectStep extends TutorialStep {
    /**
     * This must be set before the first onStart, since case 1 reads its actor's centre. onFinish
     * is what fills it.
     */
    public Bubble targetBubble = null;

    public BubbleSelectStep(TutorialOverlay overlay) {
        super(overlay);
    }

    @Override
    public void onStart() {
        // stepCount counts onStart calls since the last onFinish. Calls after the second do
        // nothing.
        stepCount += 1;
        switch (stepCount) {
            case 1: {
                overlay.showAll();
                overlay.tipLabel.setText(overlay.localizer.get(overlay.bubbleRecord.getDescription()));
                overlay.positionDialog(3);
                overlay.showRoundCursorAt(targetBubble.getActor().getCenter());
                break;
            }
            case 2: {
                overlay.disableInput();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onFinish() {
        stepCount = 0;
        targetBubble = null;

        // Ids with no case below, such as 1 or 4, fall back to Animal.
        BubbleType type = BubbleType.Animal;
        switch (overlay.bubbleRecord.getId()) {
            case 2: {
                type = BubbleType.Glass;
                break;
            }
            case 3: {
                type = BubbleType.Rock;
                break;
            }
            case 5: {
                type = BubbleType.Ice;
                break;
            }
            case 6:
            case 7:
            case 8: {
                type = BubbleType.Wood;
                break;
            }
            case 9: {
                type = BubbleType.Bomb;
                break;
            }
            case 10: {
                type = BubbleType.Electric;
                break;
            }
            case 11: {
                type = BubbleType.Spike;
                break;
            }
            case 12: {
                type = BubbleType.Change;
                break;
            }
            default:
                break;
        }

        for (Bubble b : overlay.board.model.visibleBubbles()) {
            if (b.getType() != type) {
                continue;
            }

            if (targetBubble == null) {
                targetBubble = b;
            } else {
                // Only a strictly greater column replaces the target, so among equal columns the
                // first bubble met wins. Columns 2, 5, 5 keep the first 5.
                if (b.getColumn() > targetBubble.getColumn()) {
                    targetBubble = b;
                }
            }
        }

        // With no match, the method returns with targetBubble left null and the overlay and input
        // left as they were.
        if (targetBubble == null) {
            return;
        }

        overlay.hideAll();
        overlay.infoDialog.showObstacleInfo(overlay.bubbleRecord);
        overlay.infoDialog.showDialog();
        overlay.enableInput();
    }
}
