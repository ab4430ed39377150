package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickableActor extends AnimatedActor {

    public ClickListener onClick;
    public ReleaseListener onRelease;

    public ClickableActor(TextureRegion region) {
        super(region);
        initListeners();
    }

    public final void initListeners() {
        addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ClickableActor.this.setColor(Color.LIGHT_GRAY);
                if (onClick != null) {
                    onClick.invoke();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ClickableActor.this.setColor(Color.WHITE);
                if (onRelease != null) {
                    onRelease.invoke();
                }
            }
        });
    }

    public interface ReleaseListener {
        public void invoke();
    }

    public interface ClickListener {
        public void invoke();
    }
}
