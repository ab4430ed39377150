/*
 * Resolves a plain or All-color shot through three calls from ShotController: onFire spawns the
 * shot bubble's actor at the hitCell that buildPath picked, onFlightStep explodes bubbles the
 * flying ball touches, and onShotEnd writes the bubble into the model, pops the cluster at the
 * drop cell and explodes that cell's neighbours. attached and attachedBubbles carry state from
 * flight to landing, so a hazard exploded in flight is not exploded again, and any hazard hit gets
 * the landed bubble popped and removed.
 */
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
 * Normal shot. onFire spawns the shot bubble at hitCell on release, and onFlightStep handles
 * contacts in flight. onShotEnd places the bubble on landing and explodes its neighbours.
 */
public class AttachShotMode extends ShotMode {

	/**
	 * Reset by each onFire; set once any hazard is exploded in flight or at landing.
	 */
	public boolean attached = false;
	public BubbleBoard board;
	public BubbleActor landedCell;
	public ArrayList<Bubble> neighbours;
	public ArrayList<Bubble> attachedBubbles = new ArrayList<Bubble>();

	public AttachShotMode(ShotController shooter) {
		super(shooter);
		this.board = shooter.board;
	}

	@Override
	public void onFlightStep(Vector2 touchPos) {
		// A bubble counts as touched when its actor centre is within 0.64 of the ball centre, the
		// same radius findHit uses, so flight contacts line up with the aimed path.
		Vector2 query = board.toGridCell(touchPos);
		neighbours = board.model.neighbours(query);
		for (Bubble bub : neighbours) {
			if (bub.getActor() == null) {
				continue;
			}
			if (touchPos.dst(bub.getActor().getOffsetCenter()) <= 0.64f) {
				if (bub.canBreak()) {
					bub.explode();
				} else {
					if (controller.shooting) {
						controller.shooting = false;
					}
					// Hazards hit before the shot bubble settles explode and are remembered, so
					// onShotEnd skips them. The loop stops at the first hazard.
					if (!bub.isHazard()) {
						bub.explode();
					} else {
						if (!landedCell.settled) {
							bub.explode();
							attachedBubbles.add(bub);
							controller.shooting = false;
							attached = true;
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public void onShotEnd() {
		Vector2 dropPoint = controller.hitCell;
		// A breakable bubble already in the drop cell is exploded before setBubble puts the shot
		// bubble in its place.
		Bubble occupant = board.model.get((int) dropPoint.x, (int) dropPoint.y);
		if (occupant != null && occupant.canBreak()) {
			occupant.explode();
		}
		board.model.setBubble(landedCell.bubble, (int) dropPoint.x, (int) dropPoint.y);
		landedCell.setActive(true);
		board.popClusterAt(dropPoint);
		// All is the color applyItem sets for item type 2; the skill is charged unless the
		// tutorial is on that same item, in which case its current step starts instead.
		if (controller.currentColor == BubbleColor.All) {
			QuestEvent questEvent = new QuestEvent();
			questEvent.itemType = 2;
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
		neighbours = board.model.neighbours(dropPoint);
		// Every neighbour with an actor is exploded; hazards also set attached, except those
		// already listed in attachedBubbles.
		for (Bubble nearby : neighbours) {
			if (nearby.getActor() == null) {
				continue;
			}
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
		// After a hazard hit the landed bubble is popped with index and points 0 and taken out of
		// the model, unless its fired flag is set.
		if (attached && landedCell != null && !landedCell.fired) {
			landedCell.pop(0, 0);
			board.model.removeBubble(landedCell.bubble);
		}
	}

	@Override
	public void onFire() {
		// Cleared per shot so hazards remembered from the previous flight are not skipped at this
		// landing.
		attachedBubbles.clear();
		ShotController ctrl = this.controller;
		Vector2 location = ctrl.hitCell;
		BubbleColor color = ctrl.currentColor;
		attached = false;
		// A blocked shot spawns nothing and finishShot skips onShotEnd, so landedCell keeps the
		// previous shot's bubble.
		if (ctrl.blocked) {
			return;
		}
		landedCell = board.spawnBubble(location, color);
	}

}
