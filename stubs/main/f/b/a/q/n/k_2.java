package f.b.a.q.n;

// Stand-in for libGDX SpriteBatch under its generated name.
public class k_2 extends com.badlogic.gdx.graphics.g2d.SpriteBatch {
    public k_2() {
    }

    /** dispose() */
    public void a() {
        dispose();
    }
}
