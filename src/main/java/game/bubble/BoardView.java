/*
 * Draws the bubble grid layer and its wooden bar, and slides the layer vertically as progress
 * changes. Progress is counted in rows of 0.629 units and is raised or lowered by whole rows.
 * applyProgress jumps the layer to the matching offset at once, while onInterval approaches it one
 * small step per tick. slotPosition turns a bubble's row and column into a position inside the
 * layer. reset lays out every visible model bubble through the pool, then clamps progress to the
 * board's active width.
 */
package game.bubble;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.platform.Bounds;
import app.bubble.board.BubbleActor;
import app.bubble.board.BubbleBoard;
import app.bubble.board.BubblePool;
import app.bubble.Bubble;
import app.core.AssetsHolder;
import app.core.TimedActor;
import app.ui.AnimatedActor;

public class BoardView extends TimedActor {

	public BubbleBoard board;

	public Group gridLayer;
	public AnimatedActor barIcon;
	
	public BubblePool pool;

	public float progress;

	public BoardView(BubbleBoard board, Group parentGroup) {
		this.board = board;
		gridLayer = new Group();
		gridLayer.setHeight(Bounds.getWorldHeight());
		gridLayer.setWidth(7.20f);

		barIcon = new AnimatedActor(AssetsHolder.getInstance().assets.getSprite("INGAMEwood_bar.png"));
		
		pool = new BubblePool(200, gridLayer, parentGroup, board);
		
		addActor(gridLayer);
		setTouchable(Touchable.disabled);
	}

	@Override
	public void onUpdate() {		
	}

	@Override
	public void onInterval() {
		// Step the bar toward its target offset and snap once it is close enough.
		float maxY = progress * 0.629f;

		if (maxY == gridLayer.getY()) {
			return;
		}

		// Each tick moves the layer a tenth of a row (0.0629). For example, progress 2 gives a
		// target of 1.258, which is about 20 ticks up from 0.
		if (maxY > gridLayer.getY()) {
			gridLayer.setY(gridLayer.getY() + 0.0629f);
		} else {
			gridLayer.setY(gridLayer.getY() - 0.0629f);
		}

		// Repeated float additions rarely land exactly on the target. Without this snap the
		// equality check above would keep failing and the layer would step back and forth around
		// the target.
		if (Math.abs(maxY - gridLayer.getY()) <= 0.001) {
			gridLayer.setY(maxY);
		}
	}

	/**
	 * Grid height less two fixed offsets. Bubbles with column 0 sit at this Y, and each higher
	 * column sits 0.629 lower.
	 */
	public float baseSlotBound() {
		return (gridLayer.getHeight() - 1.8870001f - 0.68f);
	}

	/**
	 * Example: column 1, row 2 gives x = 2 * 0.68 + 0.34 = 1.70 and y = baseSlotBound() - 0.629.
	 */
	public Vector2 slotPosition(Bubble bubble) {
		float yPosition = baseSlotBound() - bubble.column * 0.629f;

		// Odd rows are shifted by half a bubble.
		float xPosition = (bubble.column % 2 == 0) ? bubble.row * 0.68f
				: bubble.row * 0.68f + 0.34f;

		return new Vector2(xPosition + bubble.row * 0.0f, yPosition);
	}

	public void reduceProgress(int reductionByRows) {
		progress -= reductionByRows;
	}

	public void applyProgress() {
		float maxY = progress * 0.629f;
		gridLayer.setY(maxY);
	}

	public float getFillTop() {
		return baseSlotBound() + gridLayer.getY();
	}

	public void addProgress(int gainByRows) {
		progress += gainByRows;
	}

	/**
	 * Progress is zeroed here, so clampProgress afterwards starts from the width excess alone.
	 */
	public void reset() {
		progress = 0;
		barIcon.setY(gridLayer.getHeight() - 1.8870001f);
		for (Bubble modelBubble : board.model.visibleBubbles()) {
			BubbleActor bubbleActor = pool.obtain(modelBubble);
			bubbleActor.setPosition(slotPosition(modelBubble));			
		}

		clampProgress();
	}

	/**
	 * Adds to the current progress rather than replacing it, and only when the active width
	 * exceeds minVisibleColumns. It then jumps the layer to the result with no stepping.
	 */
	public void clampProgress() {	
		
		int gain = board.model.getActiveWidth();
	    int loss = board.model.minVisibleColumns;
	
	   if (gain > loss) {
	        addProgress(board.model.getActiveWidth() - board.model.minVisibleColumns);
	    }
	    
	    applyProgress();

	}

	public void clearProgress() {
		progress = 0;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The bar is drawn at the layer's offset before any bubble, so it lies beneath them.
		// super.draw then draws the child actors, including the grid layer.
		barIcon.drawScaledAt(batch, gridLayer.getX(), gridLayer.getY(),
				gridLayer.getScaleX());
		// Unsettled actors are drawn with the bar's current Y as offset.
		for (BubbleActor modelBubble : pool.actors) {
			if (modelBubble.settled) {
				continue;
			}
			modelBubble.view.drawBubble(batch, gridLayer.getY());
		}
		super.draw(batch, parentAlpha);
	}

}
