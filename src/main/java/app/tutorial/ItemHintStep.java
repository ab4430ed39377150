/*
 * Runs a three-stage tutorial hint for the item in slot 2, 3 or 4, chosen by overlay.itemRecord's
 * id. The first start shows the description and a flipped cursor beside that slot, and makes the
 * touch overlay and cursor box inert. The second activates the slot and shades only the bottom
 * bar. The third refreshes the slot, disables input and clears itemRecord. onFinish resets the
 * count, re-enables input, shows the info dialog, hides the overlay and refreshes slot1's lock.
 */
package app.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ItemHintStep extends TutorialStep {

    public ItemHintStep(TutorialOverlay overlay) {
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
                // Ids 2 to 4 pick the slot with the same number. Any other id leaves worldPos at
                // (0, 0) before the offset.
                switch (overlay.itemRecord.getId()) {
                    case 2: {
                        worldPos.x = overlay.ui.slot2.getX();
                        worldPos.y = overlay.ui.slot2.getY();
                        break;
                    }
                    case 3: {
                        worldPos.x = overlay.ui.slot3.getX();
                        worldPos.y = overlay.ui.slot3.getY();
                        break;
                    }
                    case 4: {
                        worldPos.x = overlay.ui.slot4.getX();
                        worldPos.y = overlay.ui.slot4.getY();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // The cursor is nudged down and left by 0.025 on each axis. A slot at (3.0, 1.0)
                // puts it at (2.975, 0.975).
                worldPos.x -= 0.025f;
                worldPos.y -= 0.025f;
                overlay.showFlippedCursorAt(worldPos);

                overlay.showAll();
                overlay.touchOverlay.setTouchable(Touchable.disabled);

                // The cursor box is hidden and cannot take touches, leaving only the flipped
                // cursor showing.
                overlay.cursorBox.setTouchable(Touchable.disabled);
                overlay.cursorBox.setVisible(false);
                break;
            }
            case 2: {
                switch (overlay.itemRecord.getId()) {
                    case 2: {
                        overlay.ui.slot2.activate();
                        break;
                    }
                    case 3: {
                        overlay.ui.slot3.activate();
                        break;
                    }
                    case 4: {
                        overlay.ui.slot4.activate();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                overlay.hideAll();

                // After hideAll, the shade is brought back alone, from the origin and sized to
                // barBottom, so only the bottom bar is covered.
                overlay.bottomShade.setVisible(true);
                overlay.bottomShade.setX(0);
                overlay.bottomShade.setY(0);
                overlay.bottomShade.setWidth(overlay.ui.barBottom.getWidth());
                overlay.bottomShade.setHeight(overlay.ui.barBottom.getHeight());
                break;
            }
            case 3: {
                // This uses the same id-to-slot mapping as stages 1 and 2. It must run before
                // itemRecord is cleared below.
                switch (overlay.itemRecord.getId()) {
                    case 2: {
                        overlay.ui.slot2.refreshState();
                        break;
                    }
                    case 3: {
                        overlay.ui.slot3.refreshState();
                        break;
                    }
                    case 4: {
                        overlay.ui.slot4.refreshState();
                        break;
                    }
                    default: {
                        break;
                    }
                }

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

        // slot1's lock is refreshed whichever of slots 2 to 4 this hint covered.
        overlay.ui.slot1.refreshLock();
        overlay.infoDialog.showItemInfo(overlay.itemRecord);
    }

}
