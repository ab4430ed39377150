/*
 * Runs its callback once on the first act, then idles for period seconds, so in a sequence it
 * works as a call followed by a delay.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class CallbackAction extends TemporalAction {

    public Callback callback;

    public CallbackAction(Callback callback, float period) {
        super(period);
        this.callback = callback;
    }

    public interface Callback { public void run(); }

    @Override
    public void begin() {
        callback.run();
    }

    @Override
    public void update(float v) {

    }
}
