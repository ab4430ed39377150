package app.ui;

import com.badlogic.gdx.math.Vector2;

public class ShadowedLabel extends f.b.a.v.a.i.g_2 {

    public boolean hasGlow = false;
    public boolean hasOutline = false;

    public f.b.a.q.b glowColor;
    public f.b.a.q.b outlineColor;
    public f.b.a.q.b shadowColor;

    public Vector2 outlineOffset;
    public Vector2 shadowOffset;

    public float outlineRadius;
    public float outlineWidth;

    public float fontScale;

    public float savedX;
    public float savedY;

    public ShadowedLabel(CharSequence text, f.b.a.v.a.i.g_2.a style) {
        super(text, style);
        f.b.a.q.n.b font = style.a;
    }

    @Override
    public void G0(float fontScale) {
        super.G0(fontScale);
        this.fontScale = fontScale;
    }

    public void setOutline(f.b.a.q.b color, float radius) {
        outlineColor = color;
        outlineRadius = radius;

        if (shadowColor == null) {
            shadowColor = new f.b.a.q.b();
            shadowColor.a = w().a;
            shadowColor.b = w().b;
            shadowColor.c = w().c;
            shadowColor.d = w().d;
        }

        hasOutline = true;
    }

    @Override
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
        savedX = J();
        savedY = L();

        // Outline: draw the text shifted in eight directions before the main pass.
        if (hasOutline) {
            d0(outlineColor);

            v0(savedX + outlineRadius);
            super.s(batch, parentAlpha);

            v0(savedX - outlineRadius);
            super.s(batch, parentAlpha);

            v0(savedX);
            w0(savedY + outlineRadius);
            super.s(batch, parentAlpha);

            w0(savedY - outlineRadius);
            super.s(batch, parentAlpha);

            v0(savedX + outlineRadius);
            w0(savedY + outlineRadius);
            super.s(batch, parentAlpha);

            v0(savedX + outlineRadius);
            w0(savedY - outlineRadius);
            super.s(batch, parentAlpha);

            v0(savedX - outlineRadius);
            w0(savedY - outlineRadius);
            super.s(batch, parentAlpha);

            v0(savedX - outlineRadius);
            w0(savedY + outlineRadius);
            super.s(batch, parentAlpha);

            d0(shadowColor);
        }

        if (hasGlow) {
            d0(glowColor);
            v0(savedX + shadowOffset.x + outlineOffset.x);
            w0(savedY + shadowOffset.y + outlineOffset.y);
            super.G0(fontScale + outlineWidth);
            super.s(batch, parentAlpha);

            d0(shadowColor);
            super.G0(fontScale);
        }

        v0(savedX);
        w0(savedY);

        super.s(batch, parentAlpha);
    }
}
