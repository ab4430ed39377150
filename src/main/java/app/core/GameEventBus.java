/*
 * Lazily created singleton that pairs a listener registry with the AssetLoader. setAssets() must
 * run before reloadLanguage(), because both load the language bundle chosen by GameManager through
 * the stored loader. reloadLanguage() then calls every listener with a null argument.
 */
package app.core;

import app.ui.ItemRegistry;
import app.player.data.GameManager;

public class GameEventBus {
    public ItemRegistry<Listener> listeners = new ItemRegistry<>();
    public static GameEventBus instance;

    public AssetLoader assets;

    public interface Listener {
        void invoke(Object arg);
    }

    public static GameEventBus getInstance() {
        if (instance == null) {
            instance = new GameEventBus();
        }
        return instance;
    }

    public void reloadLanguage() {
        assets.loadLanguage(GameManager.getInstance().getLanguage());
        notifyListeners(null);
    }

    public void notifyListeners(Object arg) {
        for (Listener l : listeners.snapshot()) {
            l.invoke(arg);
        }
    }

    public void setAssets(AssetLoader assets) {
        this.assets = assets;
        assets.loadLanguage(GameManager.getInstance().getLanguage());
    }
}
