package f.b.a.o.a;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

// Stand-in for libGDX AndroidApplicationConfiguration under its generated name; E(listener, config) hands its fields on.
public class b extends AndroidApplicationConfiguration {
    /** hideStatusBar: the 1.11 backend always sets the window fullscreen, so nothing is left to hand on. */
    public boolean o;
    /** useImmersiveMode */
    public boolean s;
}
