package f.b.a.v.a.h;

import com.badlogic.gdx.scenes.scene2d.Action;

// Stand-in for libGDX ParallelAction under a generated name (also named g and g_2, which extend it).
public class ParallelAction extends com.badlogic.gdx.scenes.scene2d.actions.ParallelAction {
    /** addAction(Action) */
    public void h(Action action) {
        addAction(action);
    }
}
