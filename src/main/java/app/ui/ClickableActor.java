package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ClickableActor extends AnimatedActor {

    public ClickListener onClick;
    public ReleaseListener onRelease;

    public ClickableActor(f.b.a.q.n.m region) {
        super(region);
        initListeners();
    }

    public final void initListeners() {
        m(new f.b.a.v.a.j.c() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                ClickableActor.this.d0(f.b.a.q.b.f_4);
                if (onClick != null) {
                    onClick.invoke();
                }
                return true;
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                ClickableActor.this.d0(f.b.a.q.b.e);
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
