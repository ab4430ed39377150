package f.b.a.v.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// Stand-in for libGDX InputListener under its generated name; the touch callbacks are bridged to the generated i, j, k.
public class f_2 extends InputListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return i(event, x, y, pointer, button);
    }

    /** touchDown(InputEvent, float, float, int, int) */
    public boolean i(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        j(event, x, y, pointer);
    }

    /** touchDragged(InputEvent, float, float, int) */
    public void j(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        k(event, x, y, pointer, button);
    }

    /** touchUp(InputEvent, float, float, int, int) */
    public void k(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }
}
