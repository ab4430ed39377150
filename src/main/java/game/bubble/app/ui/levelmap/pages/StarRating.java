package game.bubble.app.ui.levelmap.pages;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A row of stars under a level marker; the first ones show the "on" region.
 */
public class StarRating extends Group {
    public TextureRegion on;
    public TextureRegion off;
    public Image[] stars;

    public StarRating(TextureRegion on, TextureRegion off, int max) {
        this.on = on;
        this.off = off;
        stars = new Image[max];
        for (int i = 0; i < max; i++) {
            stars[i] = new Image(off);
            // 30 wide, 40 apart, centred under the 90 wide marker
            stars[i].setX(30f + (i - (max - 1) / 2f) * 40f);
            stars[i].setY(-20f);
            addActor(stars[i]);
        }
    }

    /**
     * Shows the given number of stars as "on" and the rest as "off".
     */
    public void setStarCount(int count) {
        for (int i = 0; i < stars.length; i++) {
            stars[i].setDrawable(new TextureRegionDrawable(i < count ? on : off));
        }
    }
}
