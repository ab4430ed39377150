package app.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Tutorial for item 2, 3 or 4 in three starts: point at the button, activate it under a shade,
 * then deactivate it and block input.
 */
public class ItemHintStep extends TutorialStep {

    public ItemHintStep(TutorialOverlay game) {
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
                // Any other id leaves worldPos at 0,0, and no button is activated or deactivated
                // in the later stages.
                switch (game.itemRecord.getId()) {
                    case 2: {
                        worldPos.x = game.ui.slot2.getX();
                        worldPos.y = game.ui.slot2.getY();
                        break;
                    }
                    case 3: {
                        worldPos.x = game.ui.slot3.getX();
                        worldPos.y = game.ui.slot3.getY();
                        break;
                    }
                    case 4: {
                        worldPos.x = game.ui.slot4.getX();
                        worldPos.y = game.ui.slot4.getY();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Both coordinates are lowered by 0.025; for example, 300,80 becomes
                // 299.975,79.975.
                worldPos.x -= 0.025f;
                worldPos.y -= 0.025f;
                game.showFlippedCursorAt(worldPos);

                game.showAll();
                game.touchOverlay.setTouchable(Touchable.disabled);

                game.cursorBox.setTouchable(Touchable.disabled);
                game.cursorBox.setVisible(false);
                break;
            }
            case 2: {
                switch (game.itemRecord.getId()) {
                    case 2: {
                        game.ui.slot2.activate();
                        break;
                    }
                    case 3: {
                        game.ui.slot3.activate();
                        break;
                    }
                    case 4: {
                        game.ui.slot4.activate();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                game.hideAll();

                // This shade setup repeats in ItemTouchStep stage 4; change both together.
                game.bottomShade.setVisible(true);
                game.bottomShade.setX(0);
                game.bottomShade.setY(0);
                game.bottomShade.setWidth(game.ui.barBottom.getWidth());
                game.bottomShade.setHeight(game.ui.barBottom.getHeight());
                break;
            }
            case 3: {
                switch (game.itemRecord.getId()) {
                    case 2: {
                        game.ui.slot2.refreshState();
                        break;
                    }
                    case 3: {
                        game.ui.slot3.refreshState();
                        break;
                    }
                    case 4: {
                        game.ui.slot4.refreshState();
                        break;
                    }
                    default: {
                        break;
                    }
                }

                game.disableInput();

                // Cleared only after the last use of its id. Stages 1–3 call getId on it, so the
                // next run needs a new itemRecord or it throws NullPointerException.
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
