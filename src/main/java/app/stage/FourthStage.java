package app.stage;

import app.bubble.action.ShotController;
import game.ingame.ItemSlot;

public class FourthStage extends Stage {
    
    public FourthStage(ShotController game, ItemSlot config) {
        super(game, config);
    }

    @Override
    public void execute() {
        // Same as SecondStage except getType() returns 4.
        game.applyItem(this);
    }

    @Override 
    public int getType() {
        return 4;
    }

}
