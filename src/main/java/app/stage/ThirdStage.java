package app.stage;

import app.bubble.action.ShotController;
import game.ingame.ItemSlot;

public class ThirdStage extends Stage {
    
    public ThirdStage(ShotController game, ItemSlot config) {
        super(game, config);
    }

    @Override
    public void execute() {
        // Same as SecondStage except getType() returns 3.
        game.applyItem(this);
    }

    @Override 
    public int getType() {
        return 3;
    }

}
