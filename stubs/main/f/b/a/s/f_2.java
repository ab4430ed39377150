package f.b.a.s;

import com.badlogic.gdx.math.MathUtils;

// Stand-in for libGDX MathUtils under its generated name.
public class f_2 {
    /** ceil(float) */
    public static int b(float value) {
        return MathUtils.ceil(value);
    }

    /** clamp(float value, float min, float max) */
    public static float c(float value, float min, float max) {
        return MathUtils.clamp(value, min, max);
    }

    /** floor(float) */
    public static int f(float value) {
        return MathUtils.floor(value);
    }
}
