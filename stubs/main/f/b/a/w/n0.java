package f.b.a.w;

import com.badlogic.gdx.utils.TimeUtils;

// Stand-in for libGDX TimeUtils under its generated name.
public class n0 {
    /** millis() */
    public static long a() {
        return TimeUtils.millis();
    }
}
