package f.b.a.w;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

// Stand-in for libGDX Pool under its generated name: newObject() goes to the generated d().
public abstract class z<T> extends Pool<T> {
    /** newObject() */
    public abstract T d();

    @Override
    protected T newObject() {
        return d();
    }

    /** obtain() */
    public T e() {
        return obtain();
    }

    /** free(T) */
    public void b(T object) {
        free(object);
    }

    /** freeAll(Array) */
    public void c(Array<T> objects) {
        freeAll(objects);
    }
}
