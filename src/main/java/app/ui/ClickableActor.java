/*
 * An AnimatedActor with press feedback. touchDown tints it light grey and touchUp restores white,
 * and each then fires its listener if one is set. The two nested interfaces are these callback
 * types, also used by ButtonActor.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ClickableActor extends AnimatedActor {

    public TouchDownListener onTouchDown;
    public TouchUpListener onTouchUp;

    public ClickableActor(TextureRegion region) {
        super(region);
        // Called once here; each extra call adds another listener and doubles the callbacks.
        initListeners();
    }

    public final void initListeners() {
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ClickableActor.this.setColor(Color.LIGHT_GRAY);
                if (onTouchDown != null) {
                    onTouchDown.invoke();
                }
                // Without true the actor would not receive touchUp and would stay grey.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ClickableActor.this.setColor(Color.WHITE);
                if (onTouchUp != null) {
                    onTouchUp.invoke();
                }
            }
        });
    }

    public interface TouchUpListener {
        public void invoke();
    }

    public interface TouchDownListener {
        public void invoke();
    }
}
