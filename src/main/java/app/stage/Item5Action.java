/*
 * Item action of type 5 bound to a countdown slot; execute only passes this action to the shot
 * controller's applyItem.
 */
package app.stage;

import app.bubble.action.ShotController;
import game.ingame.CountdownItem;

public class Item5Action extends ItemAction {
    
    public Item5Action(ShotController controller, CountdownItem countdownSlot) {
        super(controller, countdownSlot);
    }

    @Override
    public void execute() {
        controller.applyItem(this);
    }

    @Override 
    public int getType() {
        return 5;
    }

}
