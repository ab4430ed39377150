package f.b.a.w;

import com.badlogic.gdx.utils.FloatArray;

// Stand-in for libGDX FloatArray under its generated name: fields a and b are items and size, brought up to date after every call.
public class j_2 extends FloatArray {
    public float[] a;
    public int b;

    public j_2(int capacity) {
        super(capacity);
        match();
    }

    /** add(float) */
    public void a(float value) {
        add(value);
        match();
    }

    /** clear() */
    public void e() {
        clear();
        match();
    }

    /** get(int) */
    public float g(int index) {
        return get(index);
    }

    private void match() {
        a = items;
        b = size;
    }
}
