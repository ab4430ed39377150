package f.b.a.v.a.j;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

// Stand-in for libGDX TextureRegionDrawable under its generated name.
public class j_2 extends TextureRegionDrawable {
    public j_2(TextureRegion region) {
        super(region);
    }
}
