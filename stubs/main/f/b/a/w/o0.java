package f.b.a.w;

import com.badlogic.gdx.utils.Timer;

// Stand-in for libGDX Timer under its generated name.
public class o0 extends Timer {
    /** schedule(Task, float delaySeconds) */
    public static Task c(Task task, float delaySeconds) {
        return schedule(task, delaySeconds);
    }

    /** Timer.Task under its generated name. */
    public abstract static class a extends Task {
    }
}
