package f.b.a.q.n;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

// Stand-in for libGDX TextureRegion under its generated name, with the generated getters handing on to the real ones.
public class m extends TextureRegion {
    public m() {
    }

    public m(Texture texture) {
        super(texture);
    }

    public m(Texture texture, float u, float v, float u2, float v2) {
        super(texture, u, v, u2, v2);
    }

    public m(TextureRegion region) {
        super(region);
    }

    /** getRegionHeight() */
    public int b() {
        return getRegionHeight();
    }

    /** getRegionWidth() */
    public int c() {
        return getRegionWidth();
    }

    /** getRegionY() */
    public int e() {
        return getRegionY();
    }

    /** getTexture() */
    public Texture f() {
        return getTexture();
    }

    /** getU() */
    public float g() {
        return getU();
    }

    /** getU2() */
    public float h() {
        return getU2();
    }

    /** getV() */
    public float i() {
        return getV();
    }

    /** getV2() */
    public float j() {
        return getV2();
    }

    /** setRegionY(int) */
    public void o(int y) {
        setRegionY(y);
    }
}
