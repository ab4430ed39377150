package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ButtonActor extends EffectActor {

    public ButtonActor(f.b.a.q.n.m region) {
        super(region);
        initListeners();
    }

    public ClickableActor.ClickListener onTouchDown;
    public ClickableActor.ReleaseListener onTouchUp;

    public final void initListeners() {
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                ButtonActor.this.setColor(f.b.a.q.b.f_4);
                if (onTouchDown != null) {
                    onTouchDown.invoke();
                }
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                ButtonActor.this.setColor(f.b.a.q.b.e);
                if (onTouchUp != null) {
                    onTouchUp.invoke();
                }
            }
        });
    }
}
