/*
 * Holds static play-field geometry and layout values shared by the game: two vertical wall lines,
 * an origin point, and view extras set at startup.
 */
package app.platform;

import app.geom.line.LineEquation;
import com.badlogic.gdx.math.Vector2;

public class Bounds {
    public static final LineEquation rightWall = new LineEquation(new Vector2(6.8599997f, 0), new Vector2(6.8599997f, 1));
    public static final LineEquation leftWall = new LineEquation(new Vector2(0.34f, 0), new Vector2(0.34f, 1));
    public static final Vector2 origin = new Vector2(3.6f, 2.45f);
    public static int level;
    public static int extraVisibleColumns;
    public static boolean levelAdvanced;
    public static float extraHeight;
    public static float extraWidth;

    public static float getViewHeight() {
        // The height is 1280 plus the extra height, so with extraHeight 0 the world height is 12.8.
        return extraHeight + 1280;
    }

    public static float getWorldHeight() {
        // Scales view pixels to world units at 100 pixels per unit, so extraHeight 120 gives 14.0.
        return getViewHeight() * 0.01f;
    }
}
