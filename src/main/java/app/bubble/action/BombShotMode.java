/*
 * Runs a bomb shot. While the ball flies, each breakable bubble close to it explodes, and an
 * unbreakable one stops the shot. When the shot ends, the bubbles within range 1 of the hit cell
 * are cleared, with bombs and electric bubbles held back and exploded last. A sound, an explosion
 * effect at the ball and a pause event come after that.
 */
package app.bubble.action;

import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.audio.SoundManager;
import app.combo.ComboBuilder;
import app.combo.ComboResult;
import app.bubble.board.BubbleBoard;
import app.bubble.Bubble;
import app.bubble.CarrotBubble;
import app.events.PauseEvents;
import game.bubble.BallExplodeEffect;

import java.util.ArrayList;

public class BombShotMode extends ShotMode {

    public ShotController shooter;
    public BubbleBoard board;

    public BombShotMode(ShotController screen) {
        super(screen);
        this.shooter = screen;
        this.board = screen.board;
    }

    @Override
    public void onFlightStep(Vector2 gridCoord) {
        Vector2 cell = board.toGridCell(gridCoord);
        ArrayList<Bubble> closeBubbles = board.model.surroundingBubbles(cell);
        // Cells left of model.firstVisibleColumn end the touch with no effect.
        if (cell.x < board.model.firstVisibleColumn) return;
        for (Bubble b : closeBubbles) {
            if (b.getActor() == null) continue;
            Vector2 bubbleCenter = b.getActor().getOffsetCenter();
            float distance = gridCoord.dst(bubbleCenter);
            // The 0.64 limit is in the same units as gridCoord, measured to each bubble's offset
            // center.
            if (distance <= 0.64f) {
                if (b.canBreak()) {
                    b.explode();
                } else if (shooter.shooting){
                    shooter.shooting = false;
                    break;
                }
            }
        }
    }

    @Override
    public void onShotEnd() {
        final ArrayList<Bubble> bubbles = board.model.bubblesInRange(1, shooter.hitCell);
        final ArrayList<Bubble> animationBubble = new ArrayList<>();
        // The combo is sized for every bubble in range, but hitCount only advances for removed
        // bubbles, so it stays below bubbles.size() as the points index.
        final ComboResult comboResult = ComboBuilder.buildCombo(bubbles.size());
        int hitCount = 0;
        for (Bubble b : bubbles) {
            if (b.getActor() == null) continue;
            // bombs and electric bubbles are set off after the others
            if (b.getType() == BubbleType.Bomb || b.getType() == BubbleType.Electric) {
                animationBubble.add(b);
                continue;
            }
            board.model.removeBubble(b);
            if (b.getType() == BubbleType.Animal) {
                b.explode();
            } else if (b.getType() == BubbleType.Carot) {
                ((CarrotBubble)b).collect();
            } else {
                b.getActor().pop(hitCount, comboResult.points.get(hitCount));
            }
            hitCount++;
        }
        for (Bubble b : animationBubble) {
            // A held-back bubble explodes only if the model still has a bubble at its column and
            // row.
            Bubble bubble = board.model.get(b.column, b.row);
            if (bubble != null)
                b.explode();
        }
        SoundManager.getInstance().playEffect("sfx/bomb.mp3");
        BallExplodeEffect.getInstance().playAt(shooter.ball.getPosition());
        PauseEvents.fire();
    }

    @Override
    public void onFire() {

    }
}
