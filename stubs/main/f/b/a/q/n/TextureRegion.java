package f.b.a.q.n;

import com.badlogic.gdx.graphics.Texture;

// Stand-in: libGDX TextureRegion under its real simple name in the generated package, the same region as f.b.a.q.n.m.
public class TextureRegion extends m {
    public TextureRegion(Texture texture) {
        super(texture);
    }

    public TextureRegion(com.badlogic.gdx.graphics.g2d.TextureRegion region) {
        super(region);
    }
}
