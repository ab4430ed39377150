package app.bubble.action;

import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;

import java.util.ArrayList;

import app.bubble.Bubble;
import app.bubble.board.BubbleActor;
import app.bubble.board.BubbleBoard;
import app.audio.SoundManager;
import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestManager;
import app.tutorial.TutorialOverlay;

/**
 * Normal shot. update spawns the shot bubble at hitPoint on release, and onTouch handles contacts
 * in flight. spawnRow places the bubble on landing and explodes its neighbours.
 */
public class AttachShotMode extends GameController {

	public boolean attached = false;
	public BubbleBoard grid;
	public BubbleActor landedCell;
	public ArrayList<Bubble> neighbours;
	public ArrayList<Bubble> attachedBubbles = new ArrayList<Bubble>();

	public AttachShotMode(ShotController shooter) {
		super(shooter);
		this.grid = shooter.grid;
	}

	@Override
	public void onTouch(Vector2 touchPos) {
		Vector2 query = grid.toGridCell(touchPos);
		neighbours = grid.model.neighbours(query);
		for (Bubble bub : neighbours) {
			if (bub.getBoard() == null) {
				continue;
			}
			Vector2 start = touchPos;
			Vector2 end = bub.getBoard().getOffsetCenter();
			if (start.dst(end) <= 0.64f) {
				// A breakable bubble explodes and the shot flies on. Any other contact stops the
				// shot.
				if (bub.canBreak()) {
					bub.explode();
				} else {
					if (screen.shooting) {
						screen.shooting = false;
					}
					// Hazards hit before the shot bubble settles explode and are remembered, so
					// spawnRow skips them. The loop stops at the first hazard.
					if (!bub.isHazard()) {
						bub.explode();
					} else {
						if (!landedCell.settled) {
							bub.explode();
							attachedBubbles.add(bub);
							screen.shooting = false;
							attached = true;
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public void spawnRow() {
		Vector2 dropPoint = screen.hitPoint;
		Bubble occupant = grid.model.get((int) dropPoint.x, (int) dropPoint.y);
		// A breakable bubble already in the landing cell is removed first.
		if (occupant != null && occupant.canBreak()) {
			occupant.explode();
		}
		grid.model.setBubble(landedCell.bubble, (int) dropPoint.x, (int) dropPoint.y);
		landedCell.setActive(true);
		grid.shootAt(dropPoint);
		if (screen.currentColor == BubbleColor.All) {
			QuestEvent questEvent = new QuestEvent();
			questEvent.type = 2;
			QuestManager.getInstance().dispatchEvent(questEvent);
			if (TutorialOverlay.getInstance().itemRecord == null) {
				GameManager.getInstance().consumeSkill(2);
			} else {
				if (TutorialOverlay.getInstance().itemRecord.getId() != 2) {
					GameManager.getInstance().consumeSkill(2);
				} else {
					TutorialOverlay.getInstance().currentStep.start();
				}
			}
		}
		SoundManager.getInstance().playEffect("sfx/bb_attach.mp3");
		neighbours = grid.model.neighbours(dropPoint);
		for (Bubble nearby : neighbours) {
			if (nearby.getBoard() == null) {
				continue;
			}
			// A hazard neighbour not handled in flight also marks the shot as attached.
			if (nearby.isHazard()) {
				if (attachedBubbles.contains(nearby)) {
					continue;
				}
				nearby.explode();
				attached = true;
			} else {
				nearby.explode();
			}
		}
		// An attached shot bubble that has not fired pops and leaves the board.
		if (attached && landedCell != null && !landedCell.fired) {
			landedCell.pop(0, 0);
			grid.model.removeBubble(landedCell.bubble);
		}
	}

	@Override
	public void update() {
		// Per-shot state is reset on each release.
		attachedBubbles.clear();
		ShotController ctrl = this.screen;
		Vector2 location = ctrl.hitPoint;
		BubbleColor type = ctrl.currentColor;
		attached = false;
		// A blocked shot spawns nothing and finishShot skips spawnRow, so landedCell keeps the
		// previous shot's bubble.
		if (ctrl.blocked) {
			return;
		}
		landedCell = grid.spawnBubble(location, type);
	}

}
