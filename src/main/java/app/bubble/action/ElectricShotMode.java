/*
 * Resolves the electric item shot: onFire places a Red marker bubble at hitCell, onFlightStep
 * explodes each bubble the ball touches and ends the flight only on an unbreakable one, and
 * onShotEnd clears the bubbles that lineBubbles returns for the marker's cell, charges item 3 and
 * freezes the marker.
 */
package app.bubble.action;

import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import java.util.ArrayList;

import app.bubble.Bubble;
import app.bubble.CarrotBubble;
import app.bubble.board.BubbleActor;
import app.bubble.board.BubbleBoard;
import app.combo.ComboBuilder;
import app.combo.ComboResult;
import app.audio.SoundManager;
import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestManager;
import app.tutorial.TutorialOverlay;
import game.bubble.ElectricSparks;

public class ElectricShotMode extends ShotMode {

	public ShotController shooter;
	public BubbleActor target;
	public BubbleBoard board;

	public ElectricShotMode(ShotController shooter) {
		super(shooter);
		this.shooter = shooter;
		this.board = shooter.board;
	}

	@Override
	public void onFlightStep(Vector2 touchPos) {
		Vector2 collisionPoint = board.toGridCell(touchPos);
		ArrayList<Bubble> closeBubbles = board.model.neighbours(collisionPoint);
		for (Bubble nearbyBubble : closeBubbles) {
			if (nearbyBubble.getActor() == null) {
				continue;
			}
			// Every touched bubble in the neighbour list is handled; no contact ends the loop
			// early.
			if (touchPos.dst(nearbyBubble.getActor().getOffsetCenter()) <= 0.64f) {
				if (nearbyBubble.canBreak()) {
					nearbyBubble.explode();
					continue;
				} else {
					if (shooter.shooting) {
						shooter.shooting = false;
					}
					nearbyBubble.explode();
					continue;
				}
			}
		}
	}

	@Override
	public void onShotEnd() {
		// The line is looked up from the marker bubble's own column and row.
		Vector2 cellPos = new Vector2(target.bubble.column, target.bubble.row);
		ArrayList<Bubble> results = board.model.lineBubbles(cellPos);
		ArrayList<Bubble> skipped = new ArrayList<Bubble>();
		// Combo points are built for the whole list, but idx advances only for removed bubbles, so
		// they take consecutive entries from 0; a list of five holding one bomb removes four and
		// uses entries 0 to 3. Animal and carrot bubbles use their own effect instead of a combo
		// pop but still use up an index.
		ComboResult comboInfo = ComboBuilder.buildCombo(results.size());
		int idx = 0;
		for (Bubble item : results) {
			if (item.getActor() == null) {
				continue;
			}
			// Bomb and Electric bubbles stay in the model during this loop and are exploded
			// afterwards, only if the model still holds a bubble at their cell.
			if (item.getType() == BubbleType.Bomb || item.getType() == BubbleType.Electric) {
				skipped.add(item);
				continue;
			}
			board.model.removeBubble(item);
			if (item.getType() == BubbleType.Animal) {
				item.explode();
			} else if (item.getType() == BubbleType.Carot) {
				((CarrotBubble) item).collect();
			} else {
				item.getActor().pop(idx, comboInfo.points.get(idx).intValue());
			}
			++idx;
		}
		for (Bubble item : skipped) {
			if (board.model.get(item.column, item.row) != null) {
				item.explode();
			}
		}
		// The spark is drawn at the marker's height.
		ElectricSparks.getInstance().playSpark(target.getOffsetCenter().y);
		SoundManager.getInstance().playEffect("sfx/electric.mp3");
		QuestEvent tracker = new QuestEvent();
		tracker.itemType = 3;
		QuestManager.getInstance().dispatchEvent(tracker);
		if (TutorialOverlay.getInstance().itemRecord == null) {
			GameManager.getInstance().consumeSkill(3);
		} else {
			if (TutorialOverlay.getInstance().itemRecord.getId() != 3) {
				GameManager.getInstance().consumeSkill(3);
			} else {
				TutorialOverlay.getInstance().currentStep.start();
			}
		}
		target.freeze();
	}

	@Override
	public void onFire() {
		ShotController ctrl = this.shooter;
		Vector2 location = ctrl.hitCell;
		// blocked is cleared so finishShot always calls onShotEnd for this mode.
		ctrl.blocked = false;
		// Runs on release. The Red bubble at hitCell serves as the column anchor and spark
		// height, and onShotEnd freezes it at the end.
		target = board.spawnBubble(location, BubbleColor.Red);
	}
}
