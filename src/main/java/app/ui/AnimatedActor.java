package app.ui;

import app.view.sprite.SpriteHolder;

public class AnimatedActor extends f.b.a.v.a.i.d_2 {
    public f.b.a.q.n.m region;
    public int baseSize;
    public int baseOffset;
    public float scale = 1.0f;
    public SpriteHolder effect = null;

    public AnimatedActor(f.b.a.q.n.m region) {
        super(region);
        this.region = region;
        baseSize = region.b();
        baseOffset = region.e();
        u0(this.region.c() * 0.01f);
        f0(this.region.b() * 0.01f);
    }

    public AnimatedActor() {
    }

    public void setRegion(f.b.a.q.n.m region) {
        baseOffset = region.e();
        this.region = region;
        baseSize = region.b();
        E0(new f.b.a.v.a.j.j_2(region));
        u0(this.region.c() * 0.01f);
        f0(this.region.b() * 0.01f);
    }

    public void drawSelf(f.b.a.q.n.a batch) {
        prepare();
        if (P()) {
            batch.q(w());
            batch.x(region,
                    J(), L(), A(), B(), I(), y(), E(), F(), D());
            batch.q(f.b.a.q.b.e);
        }
    }

    public void drawOffsetY(f.b.a.q.n.a batch, float offsetY) {
        prepare();
        if (P()) {
            batch.q(w());
            batch.x(region,
                    J(), offsetY + L(), A(), B(), I(), y(), E(), F(), D());
            batch.q(f.b.a.q.b.e);
        }
    }

    public void drawAt(f.b.a.q.n.a batch, float x, float y, float scale) {
        prepare();
        if (P()) {
            batch.q(w());
            batch.x(region,
                    x, y,
                    A(), B(), I(), y(), scale, scale, D());
            batch.q(f.b.a.q.b.e);
        }
    }

    public void drawScaledAt(f.b.a.q.n.a batch, float x, float y, float scale) {
        prepare();
        if (P()) {
            batch.q(w());
            batch.x(region,
                    x + J(), y + L(),
                    A(), B(), I(), y(), scale * E(), scale * F(), D());
            batch.q(f.b.a.q.b.e);
        }
    }

    public void prepare() {
    }

    // Shifts the region's vertical start so that only the given fraction of its height remains.
    public void setProgress(float progress) {
        scale = progress;
        int newSize = (int) (baseSize * (1.0f - progress));
        region.o(newSize + baseOffset);
        E0(new f.b.a.v.a.j.j_2(region));
        u0(region.c() * 0.01f);
        f0(region.b() * 0.01f);
    }

    @Override
    public void s(f.b.a.q.n.a batch, float parentAlpha) {
        if (effect != null) {
            batch.m(effect.getRegion());
            f.b.a.q.p.o matrix = batch.A();
            effect.setRegion(matrix);
        }
        super.s(batch, parentAlpha);
        batch.m(null);
    }
}
