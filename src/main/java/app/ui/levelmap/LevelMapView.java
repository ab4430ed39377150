/*
 * A vertically scrolling map whose content is tall enough for one page per 25 configured levels,
 * while only three section actors exist and are assigned to pages in turn. buildPages builds the
 * page list and sets the content height. On each act with autoScroll on, updateScroll turns the
 * scroll position into a page index, and showPagesAround shows that page and its neighbours. The
 * avatar sits on a non-touchable layer added above the sections. scrollToLevel finds the page that
 * holds a level and scrolls toward that level's position.
 */
package app.ui.levelmap;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

import app.platform.Bounds;
import app.config.ConfigManager;
import game.bubble.app.ui.levelmap.pages.MapPage;
import game.bubble.app.ui.levelmap.pages.MapSection;
import game.bubble.app.ui.levelmap.pages.MapSectionOne;
import game.bubble.app.ui.levelmap.pages.MapSectionThree;
import game.bubble.app.ui.levelmap.pages.MapSectionTwo;

import java.util.ArrayList;

public class LevelMapView extends ScrollPane {

    public Group content;
    public Group avatarLayer;

    public MapSectionOne firstSection;
    public MapSectionTwo secondSection;
    public MapSectionThree thirdSection;

    /**
     * When false, act no longer turns the scroll position into visible pages.
     */
    public boolean autoScroll = true;

    public LevelMapView() {
        super(null);

        this.setWidth(720.0f);
        this.setHeight(Bounds.getViewHeight());

        content = new Group();
        content.setWidth(720.0f);

        this.setActor(content);

        this.setDebug(true);
        this.setOverscroll(false, false);

        firstSection = new MapSectionOne();
        secondSection = new MapSectionTwo();
        thirdSection = new MapSectionThree();

        content.addActor(thirdSection);
        content.addActor(secondSection);
        content.addActor(firstSection);
        buildPages();
        // Needs at least one configured level, since pages.get(0) requires an entry.
        showPagesAround(0);

        avatarLayer = new Group();
        // The layer is sized after buildPages has set the content height, so it covers the full
        // map.
        avatarLayer.setWidth(content.getWidth());
        avatarLayer.setHeight(content.getHeight());
        avatarLayer.addActor(AvatarWidget.getInstance());
        avatarLayer.setTouchable(Touchable.disabled);

        content.addActor(avatarLayer);
    }

    public float scrollOffset;
    public ArrayList<MapPage> pages = new ArrayList<MapPage>();

    // one page per 25 levels; the three sections are reused in rotation
    public final void buildPages() {
        int count = ConfigManager.getInstance().levelConfig.getLevelCount();
        // part is the page's last level. With 60 levels the pages are 1-25, 26-50 and 51-60, where
        // the last one is capped by count; with 20 levels there is one page, 1-20.
        int part = count < 25 ? count : 25;
        int style = 0;
        int index = 0;

        for (int i = 1; i <= count; i += 25) {
            if (count < part) part = count;

            MapPage page = new MapPage();
            page.index = index++;
            page.startLevel = i;
            page.endLevel = part;

            part += 25;

            switch (style) {
                case 0:
                    page.section = firstSection;
                    break;
                case 1:
                    page.section = secondSection;
                    break;
                case 2:
                    page.section = thirdSection;
                    break;
            }

            // Style cycles 0, 1, 2, so page 4 reuses the first section again.
            style++;
            if (style >= 3) {
                style = 0;
            }

            pages.add(page);
        }

        // Content height is exactly one section per page, and scroll maths elsewhere depends on
        // that.
        content.setHeight(MapSection.HEIGHT * pages.size());
    }

    /**
     * Hides all three sections, then calls show on the page at the index and on each neighbour
     * that exists; the index must be within the list.
     */
    public final void showPagesAround(int index) {
        firstSection.setVisible(false);
        secondSection.setVisible(false);
        thirdSection.setVisible(false);

        MapPage page = pages.get(index);
        page.show();

        if (index > 0) {
            page = pages.get(index - 1);
            page.show();
        }

        if (index < pages.size() - 1) {
            page = pages.get(index + 1);
            page.show();
        }
    }

    public void updateScroll() {
        float viewHeight = Bounds.getViewHeight();

        float maxScrollY = content.getHeight() - viewHeight;
        // The offset is measured back from the far end of the content. Dividing it by the section
        // height (MapSection.HEIGHT) gives the page index.
        scrollOffset = maxScrollY - getScrollY();
        // An offset of 1.5 section heights floors to index 1, so pages 0 to 2 are shown.
        int index = MathUtils.floor(scrollOffset / MapSection.HEIGHT);

        showPagesAround(index);
    }

    @Override
    public void act(float f) {
        super.act(f);

        if (autoScroll) {
            updateScroll();
        }
    }

    /**
     * Linear search by inclusive level range, and the level's position comes from the section
     * assigned to that page.
     */
    public Vector2 getPosition(int level) {
        MapPage found = null;
        for (MapPage page : pages) {
            if (level >= page.startLevel && level <= page.endLevel) {
                found = page;
                break;
            }
        }

        return found.section.getPositionForLevel(level);
    }

    public void refreshSections() {
        firstSection.refresh();
        secondSection.refresh();
        thirdSection.refresh();
    }

    public void scrollToLevel(int level) {
        Vector2 pos = getPosition(level);
        // Keeps the level half a view height in from the edge. With a view height of 1280, a y of
        // 1000 becomes 360, and any y under 640 is clamped to 0.
        if (pos.y >= Bounds.getViewHeight() / 2) {
            pos.y -= Bounds.getViewHeight()/2;
        } else {
            pos.y = 0;
        }

        // ScrollPane's scrollY grows from the top down, so the target is measured back from the
        // maximum scroll, content height minus view height.
        float targetScrollY = content.getHeight() - Bounds.getViewHeight() - pos.y;
        // lay the pane out first: before its first layout it clamps any scroll to 0
        validate();
        setScrollY(targetScrollY);
        // Applies the new scroll to the visual position at once, so the pane jumps there instead
        // of animating.
        updateVisualScroll();
    }
}
