package app.platform;

import app.geom.line.LineEquation;
import com.badlogic.gdx.math.Vector2;

public class Bounds {
    public static final LineEquation leftEdge = new LineEquation(new Vector2(6.8599997f, 0), new Vector2(6.8599997f, 1));
    public static final LineEquation rightEdge = new LineEquation(new Vector2(0.34f, 0), new Vector2(0.34f, 1));
    public static final Vector2 origin = new Vector2(3.6f, 2.45f);
    public static int level;
    public static int tickCount;
    public static boolean paused;
    public static float offsetX;
    public static float scale;

    public static float getViewWidth() {
        // The width is 1280 plus the extra width, so with offsetX 0 the view scale is 12.8.
        return offsetX + 1280;
    }

    public static float getViewScale() {
        return getViewWidth() * 0.01f;
    }
}
