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
                game.tipLabel.J0(game.localizer.e(game.itemRecord.getDescription()));
                game.positionDialog(3);

                Vector2 worldPos = new Vector2();
                worldPos.x = game.ui.slot5.J();
                worldPos.y = game.ui.slot5.L();
                // The same 0.025 nudge as in ItemHintStep, so the cursor sits identically for all
                // item buttons.
                worldPos.x -= 0.025f;
                worldPos.y -= 0.025f;

                game.showFlippedCursorAt(worldPos);

                game.showAll();

                game.cursorBox.s0(Touchable.disabled);
                game.cursorBox.t0(false);
                break;
            }
            case 2: {
                // Input stays blocked from this stage until stage 3 calls enableInput.
                game.disableInput();
                break;
            }
            case 3: {
                game.enableInput();
                game.tipLabel.J0(game.localizer.e("txt_item_5_text_1"));
                // Touches pass through the overlay while touchCursor receives them.
                game.touchOverlay.s0(Touchable.disabled);
                game.touchCursor.s0(Touchable.enabled);

                game.cursorBox.s0(Touchable.disabled);
                game.cursorBox.t0(false);
                break;
            }
            case 4: {
                game.ui.slot5.onItemClicked();
                game.hideAll();

                game.bottomShade.t0(true);
                game.bottomShade.v0(0);
                game.bottomShade.w0(0);
                game.bottomShade.u0(game.ui.barBottom.I());
                game.bottomShade.f0(game.ui.barBottom.y());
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
