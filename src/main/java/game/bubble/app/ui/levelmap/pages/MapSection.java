package game.bubble.app.ui.levelmap.pages;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.AssetsHolder;
import app.ui.levelmap.LevelMapItem;

/**
 * One 720 x 2560 map background with 25 level markers winding up from the bottom.
 */
public class MapSection extends Group {
    public static final float HEIGHT = 2560f;

    public LevelMapItem[] items = new LevelMapItem[25];

    public MapSection(String background) {
        setWidth(720f);
        setHeight(HEIGHT);
        Image image = new Image(AssetsHolder.getInstance().assets.getSprite(background));
        image.setWidth(720f);
        image.setHeight(HEIGHT);
        addActor(image);
        for (int i = 0; i < items.length; i++) {
            items[i] = new LevelMapItem();
            // a zigzag across the page (markers are 90 wide), one marker every 100 units upward
            items[i].setX(90f + 150f * Math.abs(i % 6 - 3));
            items[i].setY(60f + 100f * i);
            // hidden until a page gives this section its levels
            items[i].setLevel(0);
            addActor(items[i]);
        }
    }

    /**
     * Levels past the end are set to 0, which hides their markers.
     */
    public void showLevels(int startLevel, int endLevel) {
        for (int i = 0; i < items.length; i++) {
            items[i].setLevel(startLevel + i <= endLevel ? startLevel + i : 0);
        }
    }

    public void refresh() {
        for (LevelMapItem item : items) {
            item.refresh();
        }
    }

    /**
     * The avatar's place beside the level's marker, in map coordinates, as LevelMapItem.setLevel
     * puts it; it holds whichever page this section shows now.
     */
    public Vector2 getPositionForLevel(int level) {
        LevelMapItem item = items[(level - 1) % items.length];
        return new Vector2(item.getX() - 30, (level - 1) / items.length * HEIGHT + item.getY() + 120);
    }
}
