/*
 * Models a wood bubble that takes one to three hits before it breaks. setKind turns the level kind
 * 106, 105 or 104 into three, two or one hits left, and createSprite picks the matching image.
 * Each explode call removes one hit, swaps the image and plays a sound. The hit that brings the
 * count to zero freezes the actor and takes the bubble out of the board model.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.audio.SoundManager;
import app.core.AssetsHolder;
import app.events.WoodHitEvents;

public class WoodBubble extends Bubble {

	/**
	 * Set in shown code only by setKind and lowered by explode; createSprite reads this field, not
	 * updateImage's parameter.
	 */
	public int hitsLeft;

	public WoodBubble(int kind, int col, int row) {
		super(kind, col, row);
	}

	@Override
	public Vector2 getSize() {
		return new Vector2(.32f, .32f);
	}

	@Override
	public TextureRegion createSprite() {
		// Any count outside 1 to 3, such as 0 or a kind setKind did not match, falls back to the
		// one-hit image.
		if (hitsLeft == 3) {
			return new TextureRegion(AssetsHolder.getInstance().assets.getSprite("BALLbbWood3.png"));
		}
		if (hitsLeft == 2) {
			return new TextureRegion(AssetsHolder.getInstance().assets.getSprite("BALLbbWood2.png"));
		}
		if (hitsLeft == 1) {
			return new TextureRegion(AssetsHolder.getInstance().assets.getSprite("BALLbbWood1.png"));
		}
		return new TextureRegion(AssetsHolder.getInstance().assets.getSprite("BALLbbWood1.png"));
	}

	@Override
	public void explode() {
		// Once the last hit has removed the bubble, more hits do nothing, so the count cannot go
		// below zero and removeBubble runs once.
		if (actor.fired)
			return;
		hitsLeft -= 1;
		// Runs before the zero check: at zero updateImage freezes the actor, which hides its view,
		// and every call dispatches a wood-hit event at the actor's center.
		updateImage(hitsLeft);
		if (hitsLeft == 0) {
			actor.fired = true;
			actor.board.model.removeBubble(this);
		}
		SoundManager.getInstance().playEffect("sfx/wood_broke.mp3");
	}

	@Override
	public SkeletonData createAnimation() {
		return null;
	}

	@Override
	public boolean canBreak() {
		return false;
	}

	@Override
	public int getLoopAnimation() {
		return -1;
	}

	@Override
	public void refresh() {
	}

	@Override
	public boolean hasAnimation() {
		return false;
	}

	@Override
	public void setKind(int kind) {
		// For example, kind 105 gives two hits: the first explode shows the two-hit image and the
		// second removes the bubble; other kinds leave type, color and the count unchanged.
		if (kind == 106) {
			hitsLeft = 3;
			type = BubbleType.Wood;
			color = BubbleColor.None;
		} else if (kind == 105) {
			hitsLeft = 2;
			type = BubbleType.Wood;
			color = BubbleColor.None;
		} else if (kind == 104) {
			hitsLeft = 1;
			type = BubbleType.Wood;
			color = BubbleColor.None;
		}
	}

	@Override
	public boolean isHazard() {
		return true;
	}

	/**
	 * Counts 2 and 1 reload the region through createSprite; count 3 or any other value only
	 * dispatches the event.
	 */
	public final void updateImage(int hitsLeft) {

		if (hitsLeft == 2) {
			actor.view.sprite.setRegion(createSprite());
		} else if (hitsLeft == 1) {
			actor.view.sprite.setRegion(createSprite());
		} else if (hitsLeft == 0) {
			actor.freeze();
		}

		WoodHitEvents.dispatch(actor.getCenter());
	}
}
