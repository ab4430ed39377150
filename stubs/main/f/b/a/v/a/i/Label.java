package f.b.a.v.a.i;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

// Stand-in: libGDX Label under its second generated name, the same label as f.b.a.v.a.i.g_2.
public class Label extends g_2 {
    public Label(CharSequence text, g_2.a style) {
        super(text, style);
    }

    /** Label.LabelStyle under the second generated name. */
    public static class LabelStyle extends g_2.a {
        public LabelStyle(BitmapFont font, Color fontColor) {
            super(font, fontColor);
        }
    }
}
