package f.b.a.o.a;

import android.view.View;

import com.badlogic.gdx.ApplicationListener;

// Stand-in: libGDX AndroidApplication with its generated member E (initializeForView).
public class AndroidApplication extends com.badlogic.gdx.backends.android.AndroidApplication {
    /** initializeForView(ApplicationListener, AndroidApplicationConfiguration) */
    public View E(ApplicationListener listener, b configuration) {
        configuration.useImmersiveMode = configuration.s;
        return initializeForView(listener, configuration);
    }
}
