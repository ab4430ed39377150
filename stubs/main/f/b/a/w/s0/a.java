package f.b.a.w.s0;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

// Stand-in for libGDX ExtendViewport under its generated name.
public class a extends ExtendViewport {
    public a(float minWorldWidth, float minWorldHeight, Camera camera) {
        super(minWorldWidth, minWorldHeight, camera);
    }

    /** update(int screenWidth, int screenHeight) */
    public void n(int screenWidth, int screenHeight) {
        update(screenWidth, screenHeight);
    }
}
