package f.b.a.q.n;

// Stand-in for libGDX SpriteBatch under its generated name; it is a generated Batch, so a Stage built on it hands actors that type.
public class k_2 extends com.badlogic.gdx.graphics.g2d.SpriteBatch implements Batch {
    public k_2() {
    }

    /** dispose() */
    public void a() {
        dispose();
    }
}
