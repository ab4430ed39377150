package f.b.a.v.a.h;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

// Stand-in for libGDX TemporalAction under its generated name; begin and update are bridged to the generated h and l.
public abstract class n extends TemporalAction {
    public n(float duration) {
        super(duration);
    }

    @Override
    protected void begin() {
        h();
    }

    /** begin() */
    public void h() {
        super.begin();
    }

    @Override
    protected void update(float percent) {
        l(percent);
    }

    /** update(float percent) */
    public abstract void l(float percent);
}
