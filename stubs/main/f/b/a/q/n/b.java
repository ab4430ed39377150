package f.b.a.q.n;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

// Stand-in for libGDX BitmapFont under its generated name, with the generated members handing on to the real ones.
public class b extends BitmapFont {
    public b() {
    }

    public b(BitmapFontData data, Array<TextureRegion> regions, boolean integer) {
        super(data, regions, integer);
    }

    /** dispose() */
    public void a() {
        dispose();
    }

    /** setUseIntegerPositions(boolean) */
    public void a0(boolean integer) {
        setUseIntegerPositions(integer);
    }

    /** getData() */
    public FontData n() {
        return new FontData(getData());
    }

    /** BitmapFontData under its generated members. */
    public static class FontData {
        private final BitmapFontData data;

        FontData(BitmapFontData data) {
            this.data = data;
        }

        /** setScale(float scaleXY) */
        public void l(float scaleXY) {
            data.setScale(scaleXY);
        }
    }
}
