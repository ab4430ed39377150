/*
 * Base for the item actions that a ShotController runs. Subclasses give getType and execute,
 * create builds types 1 to 4 for an ItemSlot, and release passes the end of use back to the slot
 * that was bound.
 */
package app.stage;

import app.bubble.action.ShotController;
import game.ingame.CountdownItem;
import game.ingame.ItemSlot;

public abstract class ItemAction {

    public ShotController controller;
    /**
     * Set only by the ItemSlot constructor and left null when the CountdownItem constructor is
     * used.
     */
    public ItemSlot slot;

    /**
     * Set only by the CountdownItem constructor and left null when the ItemSlot constructor is
     * used.
     */
    public CountdownItem countdownSlot;

    public ItemAction(ShotController controller, ItemSlot slot) {
        this.controller = controller;
        this.slot = slot;
    }

    public ItemAction(ShotController controller, CountdownItem countdownSlot) {
        this.controller = controller;
        this.countdownSlot = countdownSlot;
    }

    /**
     * Returns null for any type outside 1-4, including 5; callers must check the result.
     */
    public static ItemAction create(int type, ShotController controller, ItemSlot slot) {
        switch (type) {
            case 1:
                return new Item1Action(controller, slot);
            case 2:
                return new Item2Action(controller, slot);
            case 3:
                return new Item3Action(controller, slot);
            case 4:
                return new Item4Action(controller, slot);
            default:
                return null;
        }
    }

    /**
     * Item number: 1 to 5 across the subclasses shown, matching the case that create uses for
     * types 1 to 4.
     */
    public abstract int getType();
    public abstract void execute();
    /**
     * Each constructor sets only one of slot and countdownSlot, so release acts on whichever is
     * non-null.
     */
    public void release() {
        if (slot != null) {
            slot.onItemReleased();
        }
        if (countdownSlot != null) {
            countdownSlot.onItemReleased();
        }
    }

}
