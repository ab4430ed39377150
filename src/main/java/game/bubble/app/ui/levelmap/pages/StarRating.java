package game.bubble.app.ui.levelmap.pages;

import f.b.a.q.n.m;
import f.b.a.v.a.e_2;
import f.b.a.v.a.i.d_2;

/**
 * A row of stars under a level marker; the first ones show the "on" region.
 */
public class StarRating extends e_2 {
    public m on;
    public m off;
    public d_2[] stars;

    public StarRating(m on, m off, int max) {
        this.on = on;
        this.off = off;
        stars = new d_2[max];
        for (int i = 0; i < max; i++) {
            stars[i] = new d_2(off);
            // 30 wide, 40 apart, centred under the 90 wide marker
            stars[i].v0(30f + (i - (max - 1) / 2f) * 40f);
            stars[i].w0(-20f);
            z0(stars[i]);
        }
    }

    /**
     * Shows the given number of stars as "on" and the rest as "off".
     */
    public void z0(int count) {
        for (int i = 0; i < stars.length; i++) {
            stars[i].E0(new f.b.a.v.a.j.j_2(i < count ? on : off));
        }
    }
}
