package f.b.a.q;

import com.badlogic.gdx.graphics.OrthographicCamera;

// Stand-in for libGDX OrthographicCamera under its generated name: field j is viewportWidth, matched up on every update.
public class h_2 extends OrthographicCamera {
    public float j;
    private float matchedWidth;

    public h_2() {
        j = matchedWidth = viewportWidth;
    }

    public h_2(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
        j = matchedWidth = viewportWidth;
    }

    /** translate(float x, float y) */
    public void e(float x, float y) {
        translate(x, y);
    }

    /** update() */
    public void d() {
        update();
    }

    /** A viewport writes viewportWidth, the project writes j; whichever changed since the last update wins. */
    @Override
    public void update(boolean updateFrustum) {
        if (viewportWidth != matchedWidth) {
            j = viewportWidth;
        } else {
            viewportWidth = j;
        }
        matchedWidth = viewportWidth;
        super.update(updateFrustum);
    }
}
