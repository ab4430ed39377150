package f.b.a.w;

import com.badlogic.gdx.utils.Array;

// Stand-in for libGDX Array under its generated name: field b is size, kept in step after every call.
public class a<T> extends Array<T> {
    public int b;

    public a() {
    }

    /** add(T) */
    public void b(T value) {
        add(value);
        b = size;
    }

    /** removeIndex(int) */
    public T u(int index) {
        T value = removeIndex(index);
        b = size;
        return value;
    }

    @Override
    public void clear() {
        super.clear();
        b = size;
    }
}
