package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ButtonActor extends EffectActor {

    public ButtonActor(f.b.a.q.n.m region) {
        super(region);
        initListeners();
    }

    public ClickableActor.ClickListener onTouchDown;
    public ClickableActor.ReleaseListener onTouchUp;

    public final void initListeners() {
        m(new f.b.a.v.a.j.c() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                ButtonActor.this.d0(f.b.a.q.b.f_4);
                if (onTouchDown != null) {
                    onTouchDown.invoke();
                }
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                ButtonActor.this.d0(f.b.a.q.b.e);
                if (onTouchUp != null) {
                    onTouchUp.invoke();
                }
            }
        });
    }
}
