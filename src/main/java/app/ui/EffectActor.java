package app.ui;

import app.view.sprite.SpriteHolder;

public class EffectActor extends f.b.a.v.a.i.d_2 {
    public SpriteHolder effect;

    public EffectActor(f.b.a.q.n.m region) {
        super(region);
        effect = null;
    }

    public void addRegion(f.b.a.q.n.m region) {
        E0(new f.b.a.v.a.j.j_2(region));
    }

    public void setEffect(SpriteHolder effect) {
        this.effect = effect;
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
