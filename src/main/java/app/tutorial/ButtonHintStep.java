/*
 * Runs the tutorial hint for the first item slot. The first start shows the item description and a
 * flipped cursor at slot1's position, and shows the overlay with its touch layer made untouchable.
 * The second start activates slot1, disables input and clears itemRecord. onFinish resets the
 * count, re-enables input, shows the info dialog, hides the overlay and refreshes slot1's lock.
 */
package app.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ButtonHintStep extends TutorialStep {

    public ButtonHintStep(TutorialOverlay overlay) {
        super(overlay);
    }

    @Override
    public void onStart() {
        stepCount += 1;
        switch (stepCount) {
            case 1: {
                overlay.tipLabel.setText(overlay.localizer.get(overlay.itemRecord.getDescription()));
                overlay.positionDialog(3);

                Vector2 worldPos = new Vector2();
                worldPos.x = overlay.ui.slot1.getX();
                worldPos.y = overlay.ui.slot1.getY();
                overlay.showFlippedCursorAt(worldPos);

                overlay.showAll();
                // The touch overlay stays visible but no longer receives touches.
                overlay.touchOverlay.setTouchable(Touchable.disabled);
                break;
            }
            case 2: {
                overlay.ui.slot1.activate();
                overlay.disableInput();

                overlay.itemRecord = null;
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

        overlay.enableInput();

        overlay.infoDialog.showDialog();
        overlay.hideAll();

        overlay.ui.slot1.refreshLock();
        overlay.infoDialog.showItemInfo(overlay.itemRecord);
    }
}
