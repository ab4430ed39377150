package app.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Tutorial for item 5 in five starts: point at the button, block input, show a second tip with the
 * touch cursor accepting touches, activate the item, then deactivate it and block input.
 */
public class ItemTouchStep extends TutorialStep {

    public ItemTouchStep(TutorialOverlay game) {
        super(game);
    }

    @Override
    public void onStart() {
        stepCount += 1;
        switch (stepCount) {
            case 1: {
                game.tipLabel.setText(game.localizer.get(game.itemRecord.getDescription()));
                game.positionDialog(3);

                Vector2 worldPos = new Vector2();
                worldPos.x = game.ui.slot5.getX();
                worldPos.y = game.ui.slot5.getY();
                // The same 0.025 nudge as in ItemHintStep, so the cursor sits identically for all
                // item buttons.
                worldPos.x -= 0.025f;
                worldPos.y -= 0.025f;

                game.showFlippedCursorAt(worldPos);

                game.showAll();

                game.cursorBox.setTouchable(Touchable.disabled);
                game.cursorBox.setVisible(false);
                break;
            }
            case 2: {
                // Input stays blocked from this stage until stage 3 calls enableInput.
                game.disableInput();
                break;
            }
            case 3: {
                game.enableInput();
                game.tipLabel.setText(game.localizer.get("txt_item_5_text_1"));
                // Touches pass through the overlay while touchCursor receives them.
                game.touchOverlay.setTouchable(Touchable.disabled);
                game.touchCursor.setTouchable(Touchable.enabled);

                game.cursorBox.setTouchable(Touchable.disabled);
                game.cursorBox.setVisible(false);
                break;
            }
            case 4: {
                game.ui.slot5.onItemClicked();
                game.hideAll();

                game.bottomShade.setVisible(true);
                game.bottomShade.setX(0);
                game.bottomShade.setY(0);
                game.bottomShade.setWidth(game.ui.barBottom.getWidth());
                game.bottomShade.setHeight(game.ui.barBottom.getHeight());
                break;
            }
            case 5: {
                game.ui.slot5.refreshCountdown();
                game.disableInput();

                // Once cleared, the next run must set a new itemRecord before stage 1 reads its
                // description.
                game.itemRecord = null;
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

        game.enableInput();

        game.infoDialog.showDialog();
        game.hideAll();

        game.ui.slot1.refreshLock();
        game.infoDialog.showItemInfo(game.itemRecord);
    }
}
