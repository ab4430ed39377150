package app.stage;

import app.bubble.action.ShotController;
import game.ingame.CountdownItem;
import game.ingame.ItemSlot;

public abstract class Stage {

    public ShotController game;
    public ItemSlot config;

    public CountdownItem altConfig;

    public Stage(ShotController game, ItemSlot config) {
        this.game = game;
        this.config = config;
    }

    public Stage(ShotController game, CountdownItem altConfig) {
        this.game = game;
        this.altConfig = altConfig;
    }

    /**
     * Returns null for any type outside 1-4, including 5; callers must check the result.
     */
    public static Stage create(int type, ShotController game, ItemSlot config) {
        switch (type) {
            case 1:
                return new FirstStage(game, config);
            case 2:
                return new SecondStage(game, config);
            case 3:
                return new ThirdStage(game, config);
            case 4:
                return new FourthStage(game, config);
            default:
                return null;
        }
    }

    public abstract int getType();
    public abstract void execute();
    /**
     * Each constructor sets only one of config and altConfig, so release acts on whichever is
     * non-null.
     */
    public void release() {
        if (config != null) {
            config.onItemReleased();
        }
        if (altConfig != null) {
            altConfig.onItemReleased();
        }
    }

}
