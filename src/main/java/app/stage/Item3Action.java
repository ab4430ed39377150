/*
 * Item action of type 3. Its execute passes itself to the ShotController's applyItem, which can
 * read the type through getType.
 */
package app.stage;

import app.bubble.action.ShotController;
import game.ingame.ItemSlot;

public class Item3Action extends ItemAction {
    
    public Item3Action(ShotController controller, ItemSlot slot) {
        super(controller, slot);
    }

    @Override
    public void execute() {
        // Same as Item2Action except getType() returns 3.
        controller.applyItem(this);
    }

    @Override 
    public int getType() {
        return 3;
    }

}
