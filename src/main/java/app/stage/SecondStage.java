package app.stage;

import app.bubble.action.ShotController;
import game.ingame.ItemSlot;

public class SecondStage extends Stage {
    
    public SecondStage(ShotController game, ItemSlot config) {
        super(game, config);
    }

    @Override
    public void execute() {
        // Passes this stage, whose getType() is 2, to the controller.
        game.applyItem(this);
    }

    @Override 
    public int getType() {
        return 2;
    }

}
