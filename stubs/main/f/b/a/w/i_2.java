package f.b.a.w;

import com.badlogic.gdx.utils.Disposable;

// Stand-in for libGDX Disposable under its generated name.
public interface i_2 extends Disposable {
    /** dispose() */
    void a();

    @Override
    default void dispose() {
        a();
    }
}
