package app.stage;

import app.bubble.action.ShotController;
import game.ingame.CountdownItem;

public class FifthStage extends Stage {
    
    /**
     * Uses the CountdownItem constructor, so config stays null; create never builds this type.
     */
    public FifthStage(ShotController game, CountdownItem altConfig) {
        super(game, altConfig);
    }

    @Override
    public void execute() {
        game.applyItem(this);
    }

    @Override 
    public int getType() {
        return 5;
    }

}
