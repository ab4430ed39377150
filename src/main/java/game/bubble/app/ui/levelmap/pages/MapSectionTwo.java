/*
 * A map section drawn over the second map image, with its 25 markers.
 */
package game.bubble.app.ui.levelmap.pages;

public class MapSectionTwo extends MapSection {
    public MapSectionTwo() {
        super("images/map2.jpg");
    }
}
