package game.bubble.app.ui.levelmap.pages;

/**
 * A range of up to 25 levels drawn on one of the three reusable map sections.
 */
public class MapPage {
    public int index;
    public int startLevel;
    public int endLevel;
    public MapSection section;

    /**
     * Shows the section, moves it to this page's place on the map and gives its markers this page's
     * levels.
     */
    public void show() {
        section.setVisible(true);
        section.setY(index * MapSection.HEIGHT);
        section.showLevels(startLevel, endLevel);
    }
}
