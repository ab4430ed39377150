/*
 * Lazily created singleton that holds the AssetLoader; the field stays null until
 * AssetLoader.loadAll() calls setAssets().
 */
package app.core;

public class AssetsHolder {
    public static AssetsHolder instance;

    public static AssetsHolder getInstance() {
        if (instance == null) instance = new AssetsHolder();
        return instance;
    }

    public AssetLoader assets;

    public void setAssets(AssetLoader assets) {
        this.assets = assets;
    }
}
