package app.ui;

import f.b.a.v.a.h.n;

public class CallbackAction extends n {

    public Callback callback;

    public CallbackAction(Callback callback, float period) {
        super(period);
        this.callback = callback;
    }

    public interface Callback { public void run(); }

    @Override
    public void h() {
        callback.run();
    }

    @Override
    public void l(float v) {

    }
}
