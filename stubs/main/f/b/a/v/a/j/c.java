package f.b.a.v.a.j;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Stand-in for libGDX ClickListener under its generated name; touch and click callbacks are bridged to the generated i, k, l.
public class c extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return i(event, x, y, pointer, button);
    }

    /** touchDown(InputEvent, float, float, int, int) */
    public boolean i(InputEvent event, float x, float y, int pointer, int button) {
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        k(event, x, y, pointer, button);
    }

    /** touchUp(InputEvent, float, float, int, int) */
    public void k(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        l(event, x, y);
    }

    /** clicked(InputEvent, float, float) */
    public void l(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
    }
}
