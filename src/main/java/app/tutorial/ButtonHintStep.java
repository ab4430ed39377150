package app.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class ButtonHintStep extends TutorialStep {

    public ButtonHintStep(TutorialOverlay game) {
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
                worldPos.x = game.ui.slot1.getX();
                worldPos.y = game.ui.slot1.getY();
                game.showFlippedCursorAt(worldPos);

                game.showAll();
                // The overlay stops receiving touches, so touches pass through to the actors
                // beneath it.
                game.touchOverlay.setTouchable(Touchable.disabled);
                break;
            }
            case 2: {
                game.ui.slot1.activate();
                game.disableInput();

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
        // Resetting the counter makes the next start begin again at stage 1.
        stepCount = 0;

        game.enableInput();

        game.infoDialog.showDialog();
        game.hideAll();

        game.ui.slot1.refreshLock();
        game.infoDialog.showItemInfo(game.itemRecord);
    }
}
