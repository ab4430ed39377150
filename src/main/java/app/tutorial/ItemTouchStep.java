/*
 * Runs a five-stage tutorial for the item in slot 5. Stage 1 shows the description and a flipped
 * cursor by the slot, and hides the cursor box. Stage 2 disables input. Stage 3 re-enables input,
 * shows a follow-up tip and routes touches to touchCursor instead of the touch overlay. Stage 4
 * fires the slot's click and shades the bottom bar. Stage 5 refreshes the countdown, disables
 * input and clears itemRecord. onFinish then restores input and shows the info dialog.
 */
package app.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ItemTouchStep extends TutorialStep {

    public ItemTouchStep(TutorialOverlay overlay) {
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
                worldPos.x = overlay.ui.slot5.getX();
                worldPos.y = overlay.ui.slot5.getY();
                // This uses the same 0.025 down-and-left offset as the hints for slots 2 to 4.
                worldPos.x -= 0.025f;
                worldPos.y -= 0.025f;

                overlay.showFlippedCursorAt(worldPos);

                overlay.showAll();

                overlay.cursorBox.setTouchable(Touchable.disabled);
                overlay.cursorBox.setVisible(false);
                break;
            }
            case 2: {
                overlay.disableInput();
                break;
            }
            case 3: {
                overlay.enableInput();
                overlay.tipLabel.setText(overlay.localizer.get("txt_item_5_text_1"));
                // Touches now reach touchCursor while the touch overlay ignores them.
                overlay.touchOverlay.setTouchable(Touchable.disabled);
                overlay.touchCursor.setTouchable(Touchable.enabled);

                overlay.cursorBox.setTouchable(Touchable.disabled);
                overlay.cursorBox.setVisible(false);
                break;
            }
            case 4: {
                // The slot's click handler runs directly, as if the player had tapped it, before
                // the overlay is hidden.
                overlay.ui.slot5.onItemClicked();
                overlay.hideAll();

                overlay.bottomShade.setVisible(true);
                overlay.bottomShade.setX(0);
                overlay.bottomShade.setY(0);
                overlay.bottomShade.setWidth(overlay.ui.barBottom.getWidth());
                overlay.bottomShade.setHeight(overlay.ui.barBottom.getHeight());
                break;
            }
            case 5: {
                overlay.ui.slot5.refreshCountdown();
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
