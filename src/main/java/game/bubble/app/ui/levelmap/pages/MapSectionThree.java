/*
 * A map section drawn over the third map image, with its 25 markers.
 */
package game.bubble.app.ui.levelmap.pages;

public class MapSectionThree extends MapSection {
    public MapSectionThree() {
        super("images/map3.jpg");
    }
}
