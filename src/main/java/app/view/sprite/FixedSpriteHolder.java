package app.view.sprite;

import f.b.a.q.p.o;

/**
 * Keeps the region given at construction; setRegion has no effect.
 */
public class FixedSpriteHolder extends SpriteHolder {

    public FixedSpriteHolder(o region) {
        super(region);
    }

    @Override
    public o getRegion() {
        return region;
    }

    @Override
    public void setRegion(o region) {
        return;
    }
}
