/*
 * Item action of type 2; execute only passes this action to the shot controller's applyItem,
 * leaving every effect to it.
 */
package app.stage;

import app.bubble.action.ShotController;
import game.ingame.ItemSlot;

public class Item2Action extends ItemAction {
    
    public Item2Action(ShotController controller, ItemSlot slot) {
        super(controller, slot);
    }

    @Override
    public void execute() {
        controller.applyItem(this);
    }

    @Override 
    public int getType() {
        return 2;
    }

}
