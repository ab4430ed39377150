/*
 * Abstract base for the grid cell kinds. Subclasses decide type, color, drawing, the break and
 * hazard rules and what explode does, while this class holds the grid position and the actor link.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.bubble.board.BubbleActor;

/**
 * Grid cell contents. Column and row are grid coordinates, and actor stays null until setActor is
 * called.
 */
public abstract class Bubble {
    public BubbleType type;
    public BubbleColor color;
    public BubbleActor actor;
    public int column;
    public int row;

    public abstract TextureRegion createSprite();

    public abstract SkeletonData createAnimation();

    public abstract boolean canBreak();

    public abstract boolean isHazard();

    public abstract boolean hasAnimation();

    public abstract void explode();

    public abstract void setKind(int kind);

    public abstract Vector2 getSize();

    public abstract int getLoopAnimation();

    public abstract void refresh();

    /**
     * Leaves type, color and coordinates at their defaults; subclasses that use it set the fields
     * themselves.
     */
    public Bubble() {

    }

    public BubbleType getType() {
        return type;
    }

    public BubbleColor getColor() {
        return color;
    }

    public Vector2 getPosition() {
        // Returns a new vector on each call, so changing it does not move the cell.
        return new Vector2(column, row);
    }

    public BubbleActor getActor() {
        return actor;
    }


    public int getColumn() {
        return column;
    }

    public void setColor(BubbleColor color) {
        this.color = color;
    }

    /**
     * refresh runs after the actor is stored, so an override can use it.
     */
    public void setActor(BubbleActor board) {
        this.actor = board;
        refresh();
    }

    /**
     * setKind runs here, before any subclass field initializers; a subclass field with an
     * initializer ends up with that value whatever setKind set.
     */
    public Bubble(int kind, int col, int row) {
        this.column = col;
        this.row = row;

        // Set properties from the kind
        setKind(kind);
    }
}
