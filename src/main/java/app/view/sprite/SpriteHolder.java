package app.view.sprite;

import f.b.a.q.p.o;

/**
 * Subclasses decide whether setRegion may replace region.
 */
public abstract class SpriteHolder {

    public o region;

    public SpriteHolder(o region) {
        this.region = region;
    }

    public abstract o getRegion();
    public abstract void setRegion(o region);
}
