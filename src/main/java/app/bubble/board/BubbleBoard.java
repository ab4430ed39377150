/*
 * Owns a level's grid model and its view and runs the board rules after each shot. loadLevel
 * builds the grid ten cells per row from the level matrix and returns how many Animal and Carot
 * bubbles it holds. popClusterAt pops a cluster of more than two matching bubbles in order of
 * distance, with combo points; a smaller cluster fires a trigger and rescrolls instead. resolve
 * drops bubbles that are no longer connected, then moves the visible column window
 * (firstVisibleColumn, visibleColumns) until nothing more falls. The palette tracks which colors
 * are still visible, for random color picks.
 */
package app.bubble.board;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.bubble.Bubble;
import app.bubble.CarrotBubble;
import app.bubble.IceBubble;
import app.bubble.NormalBubble;
import app.combo.ComboBuilder;
import app.combo.ComboResult;
import app.core.BubbleColorUtil;
import app.events.ComboEvents;
import app.events.TriggerEvents;
import app.ui.MiscUtil;
import game.bubble.BoardView;

import java.util.ArrayList;
import java.util.Random;

public class BubbleBoard {

	public BubbleGrid model;
	public BoardView boardView;
	/**
	 * Distinct colors of the visible bubbles, without All or None; rebuilt by updatePalette.
	 */
	public ArrayList<BubbleColor> palette;
	/**
	 * A copy of the palette taken at loadLevel; nothing shown here updates it later.
	 */
	public ArrayList<BubbleColor> reserve;

	public BubbleBoard(Group s) {
		boardView = new BoardView(this, s);
		palette = new ArrayList<>();
		reserve = new ArrayList<>();
	}

	/**
	 * An empty list gives Red; each call makes a new Random.
	 */
	public BubbleColor randomReserveColor() {
		if (reserve.isEmpty()) {
			return BubbleColor.Red;
		}
		int index = new Random().nextInt(reserve.size());
		return reserve.get(index);
	}

	public BubbleColor randomPaletteColor() {
		if (palette.isEmpty()) {
			return BubbleColor.Red;
		}
		int index = new Random().nextInt(palette.size());
		return palette.get(index);
	}

	/**
	 * With zero or one palette color the result may equal than; otherwise it draws until the color
	 * differs, so palette [Red, Blue] with than Red gives Blue.
	 */
	public BubbleColor randomOtherColor(BubbleColor than) {
		if (palette.size() <= 1) {
			return randomPaletteColor();
		}
		BubbleColor e = randomPaletteColor();
		while (e == than) {
			e = randomPaletteColor();
		}
		return e;
	}

	public BoardView getBoardView() {
		return boardView;
	}

	public boolean paletteContains(BubbleColor c) {
		return palette.contains(c);
	}

	public final void updatePalette() {
		ArrayList<BubbleColor> p = new ArrayList<>();
		for (Bubble b : model.visibleBubbles()) {
			if (b.getColor() != null) {
				if (b.getColor() == BubbleColor.All || b.getColor() == BubbleColor.None)
					continue;
				if (!p.contains(b.getColor()))
					p.add(b.getColor());
			}
		}
		// When no colored bubbles are visible, the old palette stays, so random picks still have
		// colors.
		if (!p.isEmpty()) {
			palette.clear();
			palette.addAll(p);
		}
	}

	/**
	 * Takes an actor from the pool, puts it at the bubble's slot and hides it; showing it is left
	 * to the caller.
	 */
	public BubbleActor spawnBubble(Vector2 p, BubbleColor color) {
		Bubble b = new NormalBubble(p, color);
		BubbleActor a = boardView.pool.obtain(b);
		a.placeAt(boardView.slotPosition(b));
		a.setActive(false);
		return a;
	}

	public int loadLevel(LevelConfigRecord config) {
		BubbleColorUtil.shuffleColors();
		ArrayList<ArrayList<Integer>> chunks = MiscUtil.splitChunks(config.getMatrix(), 10);
		model = new BubbleGrid(chunks.size(), 100, 10);
		int targetCount = 0;

		int row = 0;
		for (ArrayList<Integer> kinds : chunks) {
			int col = 0;
			for (Integer kind : kinds) {
				// Arguments go in (kind, row, col) order, matching the factory; unknown kinds give
				// null, which is still stored in the cell.
				Bubble b = BubbleFactory.createBubble(kind, row, col);

				if (b != null && b.getType() == BubbleType.Animal) {
					targetCount += 1;
				}

				if (b != null && b.getType() == BubbleType.Carot) {
					targetCount += 1;
				}

				model.setBubble(b, row, col);
				col += 1;
			}
			row += 1;
		}

		// The visible columns are set before updatePalette, because it reads visibleBubbles.
		model.updateVisibleColumns();
		boardView.reset();
		updatePalette();
		reserve.clear();
		reserve.addAll(palette);
		return targetCount;
	}

	public void resolve() {
		// keep dropping loose bubbles and rescrolling until nothing more falls
		dropLoose();
		rescroll();

		while (dropLoose()) {
			rescroll();
		}
		updatePalette();
	}

	/**
	 * Handles only disconnected bubbles that have an actor and lie in a visible column. Animals
	 * explode and carrots are collected through their own methods; any other bubble drops and is
	 * removed here. Each handled bubble adds 0.01 s to the next drop delay, so the third one waits
	 * 0.02 s. Returns true if any bubble was handled.
	 */
	public final boolean dropLoose() {
		boolean popped = false;
		int delay = 0;
		for (Bubble b : model.findDisconnected()) {
			if (b.getActor() == null)
				continue;
			if (!model.isColumnVisible(b.getColumn())) {
				continue;
			}
			if (b.getType() == BubbleType.Animal) {
				b.explode();
			} else if (b.getType() == BubbleType.Carot) {
				((CarrotBubble) b).collect();
			} else {
				b.getActor().drop(delay * 0.01f);
				model.removeBubble(b);
			}
			delay += 1;
			popped = true;
		}
		return popped;
	}

	/**
	 * If the column at the visible end holds bubbles, the window advances until that column is
	 * empty. If not, it shifts down while the column before the end is empty and the limits allow.
	 * Progress is cleared once the window is at its minimum size at column 0.
	 */
	public void rescroll() {
		if (model.bubblesInColumn(model.getVisibleEnd()).size() > 0) {
			advanceRow();
			while (model.bubblesInColumn(model.getVisibleEnd()).size() > 0) {
				advanceRow();
			}
		} else {
			while (model.getVisibleEnd() != 0) {
				if (model.firstVisibleColumn == 0 && model.visibleColumns == model.minVisibleColumns)
					break;
				if (model.visibleColumns <= model.getLowerColumnLimit() && model.firstVisibleColumn == 0)
					break;
				if (model.bubblesInColumn(model.getVisibleEnd() - 1).size() > 0)
					break;
				shiftRowsDown();
			}
			if (model.visibleColumns <= model.minVisibleColumns && model.firstVisibleColumn == 0) {
				boardView.clearProgress();
			}
		}
	}

	/**
	 * At or below the lower limit, it shows earlier columns one at a time, up to maxVisibleColumns
	 * - visibleColumns times, stops at column 0 and puts each shown bubble's actor at its slot.
	 * Above the limit it only shrinks the window by one.
	 */
	public final void shiftRowsDown() {
		if (model.visibleColumns <= model.getLowerColumnLimit()) {
			for (int i = 0; i < model.maxVisibleColumns - model.visibleColumns; i++) {
				if (model.firstVisibleColumn == 0)
					return;
				model.firstVisibleColumn -= 1;
				boardView.reduceProgress(1);
				for (Bubble b : model.bubblesInColumn(model.firstVisibleColumn)) {
					boardView.pool.obtain(b).setPosition(boardView.slotPosition(b));
				}
			}
		} else {
			model.visibleColumns -= 1;
		}
	}

	public final void advanceRow() {
		// At the upper limit, the window slides forward: actors in the column leaving view are
		// frozen and progress goes up by one. Below it, the window grows.
		if (model.visibleColumns >= model.getUpperColumnLimit()) {
			for (Bubble b : model.bubblesInColumn(model.firstVisibleColumn)) {
				if (b.getActor() == null)
					continue;
				b.getActor().freeze();
			}
			boardView.addProgress(1);
			model.firstVisibleColumn += 1;
		} else {
			model.visibleColumns += 1;
		}

		// A second progress step comes only while progress is at most max - min and the window
		// holds at least min + margin columns.
		if (boardView.progress > model.maxVisibleColumns - model.minVisibleColumns) {
			return;
		}
		if (model.visibleColumns < model.minVisibleColumns + model.columnMargin)
			return;
		boardView.addProgress(1);
	}

	public Vector2 toGridCell(Vector2 screenPos) {
		// Rows count down from the fill top in steps of 0.629: with a fill top of 5.0 and y = 4.0,
		// (5.629 - 4.0) / 0.629 is about 2.59, so row 2. Only the column is clamped, to 0 through
		// 9.
		int row = MathUtils.floor((getBoardView().getFillTop() + 0.629f - screenPos.y) / 0.629f);
		int col;
		// odd rows are shifted by half a bubble
		if (row % 2 == 0) {
			// For example, x = 1.5 on an even row gives floor(2.2) = column 2; the result stores
			// the row in x and the column in y.
			col = MathUtils.floor(screenPos.x / 0.68f);
		} else {
			col = MathUtils.floor((screenPos.x - 0.34f) / 0.68f);
		}
		if (col >= 10) {
			col = 9;
		}
		if (col < 0) {
			col = 0;
		}
		return new Vector2(row, col);
	}

	public void popClusterAt(Vector2 cell) {
		// cell.x is the row and cell.y the column, as toGridCell returns them.
		Bubble target = model.get((int) cell.x, (int) cell.y);
		ArrayList<Bubble> connected = model.findColorCluster(target);

		int same = 0;
		// Counts Normal, Carot and Change bubbles and stops at three, since a pop needs more than
		// two.
		for (Bubble b : connected) {
			if ((b.getType() == BubbleType.Normal) || b.getType() == BubbleType.Carot || b.getType() == BubbleType.Change) {
				same += 1;
			}
			if (same > 2) {
				break;
			}
		}

		if (same > 2) {
			// order by distance from the hit bubble so the pops spread outwards
			for (int i = 0; i < connected.size() - 1; i++) {
				for (int j = 0; j < connected.size() - i - 1; j++) {
					// Bubble sort on (column, row) distance: with the hit at (2, 3), a bubble at
					// (3, 3), distance 1, comes before one at (4, 4), distance about 2.24.
					if (Vector2.dst(target.column, target.row, connected.get(j).column, connected.get(j).row) >
							Vector2.dst(target.column, target.row, connected.get(j + 1).column, connected.get(j + 1).row)) {
						Bubble temp = connected.get(j);
						connected.set(j, connected.get(j + 1));
						connected.set(j + 1, temp);
					}
				}
			}

			// The combo is built for the whole cluster, but idx moves only for popped bubbles, so
			// the i-th popped bubble gets points.get(i); ice is thawed and carrots collected
			// without leaving the model.
			ComboResult result = ComboBuilder.buildCombo(connected.size());
			int idx = 0;
			for (Bubble b : connected) {
				if (b.getActor() == null) {
					continue;
				}
				if (b.getType() == BubbleType.Ice) {
					if (b instanceof IceBubble)
						((IceBubble) b).thaw();
					continue;
				}
				if (b.getType() == BubbleType.Carot) {
					((CarrotBubble) b).collect();
					continue;
				}

				model.removeBubble(b);
				b.getActor().pop(idx, result.points.get(idx));
				idx += 1;
			}
			// The event carries the combo's total for the full cluster size.
			ComboEvents.ComboData data = new ComboEvents.ComboData();
			data.record = result.record;
			data.points = result.total;
			ComboEvents.dispatch(data);
		} else {
			// A cluster too small to pop fires the trigger and rescrolls without dropping
			// anything.
			TriggerEvents.fire();
			rescroll();
		}
	}
}
