package f.b.a.q.n;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

// Stand-in for libGDX TextureAtlas under its generated name: shares the pages and regions of the atlas the real loader read.
public class l_2 extends TextureAtlas {
    public l_2(TextureAtlas real) {
        getTextures().addAll(real.getTextures());
        getRegions().addAll(real.getRegions());
    }

    /** findRegion(String name), as the generated TextureRegion */
    public m n(String name) {
        AtlasRegion region = findRegion(name);
        return region == null ? null : new m(region);
    }
}
