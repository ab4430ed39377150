/*
 * A map section drawn over the first map image, with its 25 markers.
 */
package game.bubble.app.ui.levelmap.pages;

public class MapSectionOne extends MapSection {
    public MapSectionOne() {
        super("images/map1.jpg");
    }
}
