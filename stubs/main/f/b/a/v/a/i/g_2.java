package f.b.a.v.a.i;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import f.b.a.v.a.ActorMembers;

// Stand-in for libGDX Label under its generated name; draw, act and setFontScale are bridged to the generated s, j and G0.
public class g_2 extends Label implements ActorMembers {
    public g_2(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (batch instanceof f.b.a.q.n.a) {
            s((f.b.a.q.n.a) batch, parentAlpha);
        } else {
            super.draw(batch, parentAlpha);
        }
    }

    /** draw(Batch, float) */
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        j(delta);
    }

    /** act(float) */
    public void j(float delta) {
        super.act(delta);
    }

    /** setAlignment(int) */
    public void E0(int alignment) {
        setAlignment(alignment);
    }

    @Override
    public void setFontScale(float fontScale) {
        G0(fontScale);
    }

    /** setFontScale(float) */
    public void G0(float fontScale) {
        super.setFontScale(fontScale);
    }

    /** setText(CharSequence) */
    public void J0(CharSequence newText) {
        setText(newText);
    }

    /** setText(int) */
    public boolean K0(int value) {
        return setText(value);
    }

    /** Label.LabelStyle under its generated name; field a is the font. */
    public static class a extends LabelStyle {
        public f.b.a.q.n.b a;

        public a(BitmapFont font, Color fontColor) {
            super(font, fontColor);
            if (font instanceof f.b.a.q.n.b) {
                a = (f.b.a.q.n.b) font;
            }
        }
    }
}
