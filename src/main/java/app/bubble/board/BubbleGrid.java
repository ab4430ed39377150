/*
 * Stores bubbles in a grid indexed by column, then row, and answers board queries on a hex layout
 * where a column's side neighbours sit one row up or one row down depending on column parity.
 * setBubble, remove and removeBubble change cells. get, isOccupied and the neighbour methods read
 * cells and treat off-board coordinates as empty. Colour clusters and connected groups are found
 * by recursive depth-first walks that share one visited list, pass candidates through
 * filterMatching and excluding, and remove repeats with distinct. findDisconnected starts a walk
 * from every column-0 bubble and returns the bubbles none of those walks reached. Several searches
 * use the visible window as their right-hand bound, so they see only the window that
 * updateVisibleColumns or the constructor last set.
 */
package app.bubble.board;

import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.bubble.Bubble;
import app.bubble.IceBubble;
import app.platform.Bounds;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BubbleGrid {
    /**
     * Indexed grid[column][row]. The first dimension has totalColumns entries, so the columns past
     * columnCount exist as null cells until they are filled.
     */
    public Bubble[][] grid;
    /**
     * Number of columns in use. updateVisibleColumns and getActiveWidth read it, while
     * totalColumns adds the spare columns on top.
     */
    public int columnCount;
    public int rows;
    public int visibleColumns;
    /**
     * Left edge of the visible window. bubblesAround and surroundingBubbles stop looking left at
     * this column, while neighbours and neighbourPositions stop at column 0.
     */
    public int firstVisibleColumn;
    public int totalColumns;
    /**
     * Derived from Bounds.extraVisibleColumns. With an extra of 2, for example, this is 10 and
     * maxVisibleColumns is 12.
     */
    public int minVisibleColumns = Bounds.extraVisibleColumns + 8;
    /**
     * Half-width of the band around maxVisibleColumns that getLowerColumnLimit and
     * getUpperColumnLimit return.
     */
    public int columnMargin = 2;
    public int maxVisibleColumns = Bounds.extraVisibleColumns + 10;
    /**
     * Read by bubblesAround and surroundingBubbles. When true, even columns take the row-1 side
     * neighbours; when false, odd columns do.
     */
    public boolean evenColumnsShifted = true;

    public BubbleGrid(int columns, int extraColumns, int rowCount) {
        this.evenColumnsShifted = true;
        if (columns < this.visibleColumns) {
            this.visibleColumns = columns;
        }
        this.firstVisibleColumn = 0;
        // Storage covers the used columns plus extraColumns spare ones. setBubble, get and remove
        // accept any column below this total.
        this.totalColumns = extraColumns + columns;
        this.rows = rowCount;
        this.columnCount = columns;
        // The window starts maxVisibleColumns wide from column 0 whatever the column count.
        // updateVisibleColumns fits it to columnCount.
        this.visibleColumns = this.maxVisibleColumns;
        // Array.newInstance with two dimensions builds a Bubble[totalColumns][rows] whose cells
        // all start null.
        this.grid = (Bubble[][]) Array.newInstance(Bubble.class, new int[]{this.totalColumns, this.rows});
    }

    /**
     * Returns up to six coordinates, the vertical ones first, without checking whether the cells
     * hold bubbles. Left neighbours need column > 0 and right ones need column < getVisibleEnd() -
     * 1, so the visible window limits only the right side.
     */
    public ArrayList<Vector2> neighbourPositions(Vector2 vector2) {
        int column = (int) vector2.x;
        int row = (int) vector2.y;
        ArrayList<Vector2> positions = new ArrayList<>();
        if (row > 0) {
            positions.add(new Vector2(column, row - 1));
        }
        if (row < this.rows - 1) {
            positions.add(new Vector2(column, row + 1));
        }
        boolean even = column % 2 == 0;
        // Hex layout: which rows touch the neighbouring columns depends on the column's parity
        if ((this.evenColumnsShifted && even) || (!this.evenColumnsShifted && even)) {
            // Example: even column 2, row 3 adds (1,2), (1,3), (3,2) and (3,3). At row 0 the row-1
            // pair is dropped.
            if (column > 0) {
                if (row > 0) {
                    positions.add(new Vector2(column - 1, row - 1));
                }
                positions.add(new Vector2(column - 1, row));
            }
            if (column < getVisibleEnd() - 1) {
                if (row > 0) {
                    positions.add(new Vector2(column + 1, row - 1));
                }
                positions.add(new Vector2(column + 1, row));
            }
        } else {
            // Example: odd column 3, row 3 adds (2,3), (2,4), (4,3) and (4,4). This mirrors the
            // even case, where column 2, row 4 lists (3,3) and (3,4).
            if (column > 0) {
                positions.add(new Vector2(column - 1, row));
                if (row < this.rows - 1) {
                    positions.add(new Vector2(column - 1, row + 1));
                }
            }
            if (column < getVisibleEnd() - 1) {
                positions.add(new Vector2(column + 1, row));
                if (row < this.rows - 1) {
                    positions.add(new Vector2(column + 1, row + 1));
                }
            }
        }
        return positions;
    }

    /**
     * Same cells and bounds as neighbourPositions, but returns the bubbles found there. Empty
     * cells are skipped, and the bubble at the given position itself is never included.
     */
    public ArrayList<Bubble> neighbours(Vector2 vector2) {
        int column = (int) vector2.x;
        int row = (int) vector2.y;
        ArrayList<Bubble> arrayList = new ArrayList<>();
        if (row > 0 && get(column, row - 1) != null) {
            arrayList.add(get(column, row - 1));
        }
        if (row < this.rows - 1 && get(column, row + 1) != null) {
            arrayList.add(get(column, row + 1));
        }
        boolean even = column % 2 == 0;
        if ((this.evenColumnsShifted && even) || (!this.evenColumnsShifted && even)) {
            if (column > 0) {
                if (row > 0 && get(column - 1, row - 1) != null) {
                    arrayList.add(get(column - 1, row - 1));
                }
                if (get(column - 1, row) != null) {
                    arrayList.add(get(column - 1, row));
                }
            }
            if (column < getVisibleEnd() - 1) {
                if (row > 0 && get(column + 1, row - 1) != null) {
                    arrayList.add(get(column + 1, row - 1));
                }
                if (get(column + 1, row) != null) {
                    arrayList.add(get(column + 1, row));
                }
            }
        } else {
            if (column > 0) {
                if (get(column - 1, row) != null) {
                    arrayList.add(get(column - 1, row));
                }
                if (row < this.rows - 1 && get(column - 1, row + 1) != null) {
                    arrayList.add(get(column - 1, row + 1));
                }
            }
            if (column < getVisibleEnd() - 1) {
                if (get(column + 1, row) != null) {
                    arrayList.add(get(column + 1, row));
                }
                if (row < this.rows - 1 && get(column + 1, row + 1) != null) {
                    arrayList.add(get(column + 1, row + 1));
                }
            }
        }
        return arrayList;
    }

    // Shows at most maxVisibleColumns columns, scrolled to the end of the used columns
    public void updateVisibleColumns() {
        int columns = this.columnCount;
        int maxColumns = this.maxVisibleColumns;
        // Example: with maxVisibleColumns 12 and columnCount 20, the window becomes columns 8 to
        // 19. With columnCount 7, it is columns 0 to 6.
        if (columns < maxColumns) {
            this.visibleColumns = getActiveWidth();
            this.firstVisibleColumn = 0;
        } else {
            this.visibleColumns = maxColumns;
            this.firstVisibleColumn = columns - maxColumns;
        }
    }

    /**
     * Unlike get, out-of-range coordinates throw here instead of reading as empty. The bubble's
     * own column and row are set to match the cell. Passing null clears the cell and leaves any
     * bubble that was there unchanged.
     */
    public void setBubble(Bubble bubble, int column, int row) {
        if (column < 0 || column > this.totalColumns - 1 || row < 0 || row > this.rows - 1) {
            throw new IllegalArgumentException("Adding Bubble to ilegal coordinates " + column + " - " + row);
        } else {
            if (bubble != null) {
                bubble.column = column;
                bubble.row = row;
            }
            this.grid[column][row] = bubble;
        }
    }

    /**
     * Exclusive right edge of the visible window, used as the right-hand bound in the neighbour
     * searches and the column scans below.
     */
    public int getVisibleEnd() {
        return this.firstVisibleColumn + this.visibleColumns;
    }

    /**
     * maxVisibleColumns plus columnMargin. With a max of 12 and a margin of 2, this is 14, and
     * getLowerColumnLimit gives 10.
     */
    public int getUpperColumnLimit() {
        return this.maxVisibleColumns + this.columnMargin;
    }

    public int getLowerColumnLimit() {
        return this.maxVisibleColumns - this.columnMargin;
    }

    /**
     * Column 0 is the anchor column: findDisconnected counts every bubble reachable from these as
     * attached. Results are in ascending row order.
     */
    public final ArrayList<Bubble> firstColumnBubbles() {
        ArrayList<Bubble> arrayList = new ArrayList<>();
        for (int row = 0; row < this.rows; row++) {
            if (this.grid[0][row] != null) {
                arrayList.add(this.grid[0][row]);
            }
        }
        return arrayList;
    }

    /**
     * The recursive walk can add the same Ice bubble more than once, so distinct removes repeats
     * before returning.
     */
    public ArrayList<Bubble> findColorCluster(Bubble bubble) {
        return distinct(collectColorCluster(bubble, new ArrayList<>()));
    }

    /**
     * Same as findColorCluster, but the first step looks around bubble.column and bubble.row
     * through surroundingBubbles. That method returns a list even when that cell is empty.
     */
    public ArrayList<Bubble> findColorClusterAround(Bubble bubble) {
        return distinct(collectColorClusterAround(bubble, new ArrayList<>()));
    }

    /**
     * Depth-first walk. visited is shared by every recursive call and gains each bubble as it is
     * entered, so no bubble is expanded twice. Ice bubbles join the cluster but are never
     * expanded, so a cluster does not spread through them.
     */
    public final ArrayList<Bubble> collectColorCluster(Bubble bubble, ArrayList<Bubble> visited) {
        ArrayList<Bubble> candidates = neighboursOf(bubble);
        // Besides filtering, this sets thawColor on every neighbouring Ice bubble to this bubble's
        // colour.
        candidates = filterMatching(candidates, bubble.getColor());
        // excluding runs before bubble is added to visited, so bubble itself, which bubblesAround
        // includes, stays in candidates. The bubble == next test below keeps it from recursing
        // into itself.
        candidates = excluding(candidates, visited);
        visited.add(bubble);
        ArrayList<Bubble> cluster = new ArrayList<>();
        cluster.add(bubble);
        Iterator<Bubble> it = candidates.iterator();
        while (it.hasNext()) {
            Bubble next = it.next();
            // An Ice bubble enters visited only when the walk starts from it, so the same Ice
            // bubble can be added once for each cluster member next to it.
            if (bubble == next || next.getType() == BubbleType.Ice) {
                if (next.getType() == BubbleType.Ice && !visited.contains(next)) {
                    cluster.add(next);
                }
            } else {
                cluster.addAll(collectColorCluster(next, visited));
            }
        }
        return cluster;
    }

    public final ArrayList<Bubble> collectColorClusterAround(Bubble bubble, ArrayList<Bubble> visited) {
        // Starts from the bubble's stored column and row rather than from getPosition, which
        // neighboursOf uses.
        ArrayList<Bubble> candidates = surroundingBubbles(new Vector2(bubble.column, bubble.row));
        candidates = filterMatching(candidates, bubble.getColor());
        candidates = excluding(candidates, visited);
        visited.add(bubble);
        ArrayList<Bubble> cluster = new ArrayList<>();
        cluster.add(bubble);
        Iterator<Bubble> it = candidates.iterator();
        while (it.hasNext()) {
            Bubble next = it.next();
            if (bubble == next || next.getType() == BubbleType.Ice) {
                if (next.getType() == BubbleType.Ice && !visited.contains(next)) {
                    cluster.add(next);
                }
            } else {
                // Recursion continues with collectColorCluster, so only this first step uses
                // surroundingBubbles.
                cluster.addAll(collectColorCluster(next, visited));
            }
        }
        return cluster;
    }

    /**
     * Walks bubbles of any colour, starting from a fresh visited list on each call.
     */
    public final ArrayList<Bubble> connectedBubbles(Bubble bubble) {
        return collectConnected(bubble, new ArrayList<>(), this.evenColumnsShifted);
    }

    /**
     * Recursive depth-first walk. visited is shared across the whole walk so each bubble is
     * entered once, and connected gathers the bubble plus everything reached through it.
     */
    public final ArrayList<Bubble> collectConnected(Bubble bubble, ArrayList<Bubble> visited, boolean shifted) {
        ArrayList<Bubble> candidates = neighboursOf(bubble);
        candidates = excluding(candidates, visited);
        visited.add(bubble);
        ArrayList<Bubble> connected = new ArrayList<>();
        connected.add(bubble);
        // bubblesAround returns null when the bubble's cell is empty, and excluding passes that
        // null through. A bubble not placed in the grid therefore yields just itself.
        if (candidates == null) {
            return connected;
        }
        Iterator<Bubble> it = candidates.iterator();
        while (it.hasNext()) {
            Bubble next = it.next();
            // candidates still holds bubble itself because it was added to visited only after
            // excluding. This check stops the bubble from recursing into itself.
            if (bubble != next) {
                connected.addAll(collectConnected(next, visited, shifted));
            }
        }
        return connected;
    }

    /**
     * Keeps the first occurrence of each element in order, comparing with equals. The cost grows
     * with the square of the list length.
     */
    public ArrayList<Bubble> distinct(ArrayList<Bubble> arrayList) {
        ArrayList<Bubble> unique = new ArrayList<>();
        Iterator<Bubble> it = arrayList.iterator();
        while (it.hasNext()) {
            Bubble next = it.next();
            if (!unique.contains(next)) {
                unique.add(next);
            }
        }
        return unique;
    }

    /**
     * Filters in place: nulls and anything contained in excluded are removed from arrayList
     * itself, and that same list is returned, so the caller's list changes. A null list gives
     * null.
     */
    public ArrayList<Bubble> excluding(ArrayList<Bubble> arrayList, ArrayList<Bubble> excluded) {
        ArrayList<Bubble> kept = new ArrayList<>();
        if (arrayList == null) {
            return null;
        }
        Iterator<Bubble> it = arrayList.iterator();
        while (it.hasNext()) {
            Bubble next = it.next();
            if (next == null || excluded.contains(next)) {
                continue;
            } else {
                kept.add(next);
            }
        }
        arrayList.clear();
        arrayList.addAll(kept);
        return arrayList;
    }

    /**
     * Ice always matches. Change and Carot match on the same colour or when bubbleColor is All.
     * Normal also matches when its own colour is All. Any other type is dropped. Each Ice bubble
     * seen gets thawColor set to bubbleColor, even if a later excluding step removes it.
     */
    public ArrayList<Bubble> filterMatching(ArrayList<Bubble> arrayList, BubbleColor bubbleColor) {
        ArrayList<Bubble> matching = new ArrayList<>();
        Iterator<Bubble> it = arrayList.iterator();
        while (it.hasNext()) {
            Bubble next = it.next();
            if (next.getType() == BubbleType.Ice) {
                ((IceBubble) next).thawColor = bubbleColor;
                matching.add(next);
            } else if (next.getType() == BubbleType.Change && (next.getColor() == bubbleColor || bubbleColor == BubbleColor.All)) {
                matching.add(next);
            } else if (next.getType() == BubbleType.Carot && (next.getColor() == bubbleColor || bubbleColor == BubbleColor.All)) {
                matching.add(next);
            } else if (next.getType() == BubbleType.Normal) {
                if (next.getColor() == BubbleColor.All) {
                    matching.add(next);
                } else if (next.getColor() == bubbleColor) {
                    matching.add(next);
                } else if (bubbleColor == BubbleColor.All) {
                    matching.add(next);
                }
            }
        }
        return matching;
    }

    /**
     * Off-board coordinates print a line and return null, so callers can treat them as empty
     * cells. setBubble and remove throw for the same input instead.
     */
    public Bubble get(int x, int y) {
        if (x < 0 || x > this.totalColumns - 1 || y < 0 || y > this.rows - 1) {
            System.out.println("Removing Bubble from illegal coordinates " + x + " - " + y);
            return null;
        }
        return this.grid[x][y];
    }

    // Like neighbours, but includes the bubble itself and returns null for an empty cell
    public ArrayList<Bubble> bubblesAround(Vector2 vector2) {
        int column = (int) vector2.x;
        int row = (int) vector2.y;
        ArrayList<Bubble> arrayList = new ArrayList<>();
        if (isOccupied(column, row)) {
            if (get(column, row) != null) {
                arrayList.add(get(column, row));
            }
            if (row > 0 && get(column, row - 1) != null) {
                arrayList.add(get(column, row - 1));
            }
            if (row < this.rows - 1 && get(column, row + 1) != null) {
                arrayList.add(get(column, row + 1));
            }
            boolean even = column % 2 == 0;
            // Unlike neighbours, the parity test here honours evenColumnsShifted. The left side is
            // bounded by firstVisibleColumn rather than by 0.
            if ((this.evenColumnsShifted && even) || (!this.evenColumnsShifted && !even)) {
                if (column > this.firstVisibleColumn) {
                    if (row > 0 && get(column - 1, row - 1) != null) {
                        arrayList.add(get(column - 1, row - 1));
                    }
                    if (get(column - 1, row) != null) {
                        arrayList.add(get(column - 1, row));
                    }
                }
                if (column < getVisibleEnd() - 1) {
                    if (row > 0 && get(column + 1, row - 1) != null) {
                        arrayList.add(get(column + 1, row - 1));
                    }
                    if (get(column + 1, row) != null) {
                        arrayList.add(get(column + 1, row));
                    }
                }
            } else {
                if (column > this.firstVisibleColumn) {
                    if (get(column - 1, row) != null) {
                        arrayList.add(get(column - 1, row));
                    }
                    if (row < this.rows - 1 && get(column - 1, row + 1) != null) {
                        arrayList.add(get(column - 1, row + 1));
                    }
                }
                if (column < getVisibleEnd() - 1) {
                    if (get(column + 1, row) != null) {
                        arrayList.add(get(column + 1, row));
                    }
                    if (row < this.rows - 1 && get(column + 1, row + 1) != null) {
                        arrayList.add(get(column + 1, row + 1));
                    }
                }
            }
            return arrayList;
        }
        return null;
    }

    /**
     * Same as bubblesAround, but an empty cell at vector2 gives its occupied neighbours instead of
     * null. The bubble at vector2 comes first when present.
     */
    public ArrayList<Bubble> surroundingBubbles(Vector2 vector2) {
        int column = (int) vector2.x;
        int row = (int) vector2.y;
        ArrayList<Bubble> arrayList = new ArrayList<>();
        if (get(column, row) != null) {
            arrayList.add(get(column, row));
        }
        if (row > 0 && get(column, row - 1) != null) {
            arrayList.add(get(column, row - 1));
        }
        if (row < this.rows - 1 && get(column, row + 1) != null) {
            arrayList.add(get(column, row + 1));
        }
        boolean even = column % 2 == 0;
        if ((this.evenColumnsShifted && even) || (!this.evenColumnsShifted && !even)) {
            if (column > this.firstVisibleColumn) {
                if (row > 0 && get(column - 1, row - 1) != null) {
                    arrayList.add(get(column - 1, row - 1));
                }
                if (get(column - 1, row) != null) {
                    arrayList.add(get(column - 1, row));
                }
            }
            if (column < getVisibleEnd() - 1) {
                if (row > 0 && get(column + 1, row - 1) != null) {
                    arrayList.add(get(column + 1, row - 1));
                }
                if (get(column + 1, row) != null) {
                    arrayList.add(get(column + 1, row));
                }
            }
        } else {
            if (column > this.firstVisibleColumn) {
                if (get(column - 1, row) != null) {
                    arrayList.add(get(column - 1, row));
                }
                if (row < this.rows - 1 && get(column - 1, row + 1) != null) {
                    arrayList.add(get(column - 1, row + 1));
                }
            }
            if (column < getVisibleEnd() - 1) {
                if (get(column + 1, row) != null) {
                    arrayList.add(get(column + 1, row));
                }
                if (row < this.rows - 1 && get(column + 1, row + 1) != null) {
                    arrayList.add(get(column + 1, row + 1));
                }
            }
        }
        return arrayList;
    }

    /**
     * Uses getPosition rather than bubble.column and bubble.row, and returns null when that cell
     * is empty.
     */
    public ArrayList<Bubble> neighboursOf(Bubble bubble) {
        return bubblesAround(bubble.getPosition());
    }

    /**
     * Rows come in ascending order. An out-of-range column gives an empty list, because isOccupied
     * reads through get.
     */
    public ArrayList<Bubble> bubblesInColumn(int column) {
        ArrayList<Bubble> arrayList = new ArrayList<>();
        for (int row = 0; row < this.rows; row++) {
            if (isOccupied(column, row)) {
                arrayList.add(this.grid[column][row]);
            }
        }
        return arrayList;
    }

    public boolean isOccupied(int column, int row) {
        return get(column, row) != null;
    }

    /**
     * Half-open test against firstVisibleColumn up to getVisibleEnd(). For a window of columns 8
     * to 19, column 19 is visible and column 20 is not.
     */
    public boolean isColumnVisible(int x) {
        return x < getVisibleEnd() && x >= this.firstVisibleColumn;
    }

    // Bubbles beyond the first column that are no longer connected to it
    public ArrayList<Bubble> findDisconnected() {
        ArrayList<Bubble> anchored = firstColumnBubbles();
        ArrayList<Bubble> connected = new ArrayList<>();
        Iterator<Bubble> it = anchored.iterator();
        while (it.hasNext()) {
            // Each anchor starts its own walk with a fresh visited list, so a group touching
            // several anchors is walked once per anchor. Running distinct after each merge keeps
            // the list free of repeats.
            connected.addAll(connectedBubbles(it.next()));
            connected = distinct(connected);
        }
        // getNotFirstColBubbles scans only columns 1 to getVisibleEnd() - 1. Column 0 and anything
        // at or past the visible end therefore never appear in the result.
        return excluding(getNotFirstColBubbles(), connected);
    }

    /**
     * Throws for off-board coordinates. The bubble object's own column and row are left as they
     * were.
     */
    public void remove(int column, int row) {
        if (column < 0 || column > this.totalColumns - 1 || row < 0 || row > this.rows - 1) {
            throw new IllegalArgumentException("Removing Bubble from illegal coordinates" + column + " - " + row);
        }
        this.grid[column][row] = null;
    }

    /**
     * A position with a negative x or y counts as off the board, and nothing is cleared. The
     * coordinates come from getPosition, not from bubble.column and bubble.row.
     */
    public void removeBubble(Bubble bubble) {
        Vector2 bubblePosition = bubble.getPosition();
        if (bubblePosition.x > -1.0f && bubblePosition.y > -1.0f) {
            remove((int) bubblePosition.x, (int) bubblePosition.y);
        }
    }

    public int getActiveWidth() {
        return this.columnCount;
    }

    /**
     * Grows a set of positions. reached starts as the direct neighbours, and each step adds the
     * neighbours of every reached position, so steps 0 gives distance 1 and steps 1 gives distance
     * 2. From step 1 on, the origin is reached again, so its own bubble is included when present.
     */
    public ArrayList<Bubble> bubblesInRange(int steps, Vector2 vector2) {
        // libGDX Vector2 equality and hashing use x and y, so the HashSet removes repeated
        // coordinates.
        Set<Vector2> reached = new HashSet<>(neighbourPositions(vector2));
        Set<Vector2> added = new HashSet<>();
        // New positions go into added first because reached cannot be modified while it is being
        // iterated.
        for (int step = 0; step < steps; step++) {
            Iterator<Vector2> it = reached.iterator();
            while (it.hasNext()) {
                added.addAll(neighbourPositions(it.next()));
            }
            reached.addAll(added);
            added.clear();
        }
        ArrayList<Bubble> arrayList = new ArrayList<>();
        for (Vector2 position : reached) {
            if (get((int) position.x, (int) position.y) != null) {
                arrayList.add(get((int) position.x, (int) position.y));
            }
        }
        return new ArrayList<>(arrayList);
    }

    /**
     * Returns the other bubbles in the same column, alternating one lower row index and one higher
     * at growing distance. The cell at vector2 itself is skipped.
     */
    public ArrayList<Bubble> lineBubbles(Vector2 vector2) {
        ArrayList<Bubble> arrayList = new ArrayList<>();
        int below = 1;
        int above = 1;
        boolean belowDone;
        boolean aboveDone;
        // Example with 5 rows from row 2: pass 1 reads rows 1 and 3, pass 2 reads rows 0 and 4,
        // and pass 3 finds both sides exhausted, so the loop ends.
        do {
            // Neither counter moves once its side runs out, so the loop ends on the first pass
            // where both sides are out of range.
            aboveDone = false;
            if (vector2.y - below >= 0.0f) {
                if (get((int) vector2.x, (int) vector2.y - below) != null) {
                    arrayList.add(get((int) vector2.x, (int) vector2.y - below));
                }
                below++;
                belowDone = false;
            } else {
                belowDone = true;
            }
            if (above + vector2.y < this.rows) {
                if (get((int) vector2.x, (int) vector2.y + above) != null) {
                    arrayList.add(get((int) vector2.x, (int) vector2.y + above));
                }
                above++;
            } else {
                aboveDone = true;
            }
        } while (!belowDone || !aboveDone);
        return arrayList;
    }

    /**
     * Like lineBubbles, but reads bubble.column and bubble.row and puts bubble first in the
     * result.
     */
    public ArrayList<Bubble> lineWithBubble(Bubble bubble) {
        ArrayList<Bubble> arrayList = new ArrayList<>();
        arrayList.add(bubble);
        int below = 1;
        int above = 1;
        boolean belowDone;
        boolean aboveDone;
        do {
            aboveDone = false;
            if (bubble.row - below >= 0) {
                if (get(bubble.column, bubble.row - below) != null) {
                    arrayList.add(get(bubble.column, bubble.row - below));
                }
                below++;
                belowDone = false;
            } else {
                belowDone = true;
            }
            if (bubble.row + above < this.rows) {
                if (get(bubble.column, bubble.row + above) != null) {
                    arrayList.add(get(bubble.column, bubble.row + above));
                }
                above++;
            } else {
                aboveDone = true;
            }
        } while (!belowDone || !aboveDone);
        return arrayList;
    }

    /**
     * Scans column 1 to getVisibleEnd() - 1. This includes columns left of firstVisibleColumn when
     * the window is scrolled.
     */
    public ArrayList<Bubble> getNotFirstColBubbles() {
        ArrayList<Bubble> arrayList = new ArrayList<>();
        for (int x = 1; x < getVisibleEnd(); x++) {
            for (int y = 0; y < this.rows; y++) {
                Bubble bubble = this.grid[x][y];
                if (bubble != null) {
                    arrayList.add(bubble);
                }
            }
        }
        return arrayList;
    }

    /**
     * Goes column by column across the visible window, rows ascending within each column.
     */
    public ArrayList<Bubble> visibleBubbles() {
        ArrayList<Bubble> arrayList = new ArrayList<>();
        for (int column = this.firstVisibleColumn; column < getVisibleEnd(); column++) {
            for (int row = 0; row < this.rows; row++) {
                if (this.grid[column][row] != null) {
                    arrayList.add(this.grid[column][row]);
                }
            }
        }
        return arrayList;
    }
}
