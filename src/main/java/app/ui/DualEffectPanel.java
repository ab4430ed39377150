package app.ui;

public class DualEffectPanel extends f.b.a.v.a.e_2 {

    public EffectActor front;
    public EffectActor middle;
    public EffectActor back;

    public float frontScaleBase;

    public DualEffectPanel(f.b.a.q.n.m frontRegion, f.b.a.q.n.m middleRegion, f.b.a.q.n.m backRegion) {
        front = new EffectActor(frontRegion);
        middle = new EffectActor(middleRegion);
        back = new EffectActor(backRegion);
        frontScaleBase = backRegion.c();

        z0(front);
        z0(back);
        z0(middle);

        u0(back.I());
    }

    public void setFrontX(float x) {
        back.v0(x);
    }

    public void setFrontOffsetX(float offsetX) {
        back.v0(offsetX);
    }

    public void setMiddleX(float x) {
        middle.v0(x);
    }

    public void setMiddleY(float y) {
        middle.w0(y);
    }

    public void setFrontScale(float scale) {
        back.u0(scale * frontScaleBase);
    }

}
