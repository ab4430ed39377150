package f.b.a.w;

import com.badlogic.gdx.utils.ShortArray;

// Stand-in for libGDX ShortArray under its generated name: fields a and b are items and size, brought up to date after every call.
public class g0 extends ShortArray {
    public short[] a;
    public int b;

    public g0() {
        match();
    }

    public g0(int capacity) {
        super(capacity);
        match();
    }

    /** add(int) */
    public void a(int value) {
        add(value);
        match();
    }

    /** add(short) */
    public void b(short value) {
        add(value);
        match();
    }

    /** clear() */
    public void c() {
        clear();
        match();
    }

    /** ensureCapacity(int) */
    public short[] d(int additionalCapacity) {
        short[] grown = ensureCapacity(additionalCapacity);
        match();
        return grown;
    }

    /** get(int) */
    public short e(int index) {
        return get(index);
    }

    /** removeIndex(int) */
    public short f(int index) {
        short removed = removeIndex(index);
        match();
        return removed;
    }

    /** setSize(int) */
    public short[] h(int newSize) {
        short[] resized = setSize(newSize);
        match();
        return resized;
    }

    private void match() {
        a = items;
        b = size;
    }
}
