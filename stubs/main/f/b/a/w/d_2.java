package f.b.a.w;

import com.badlogic.gdx.utils.BooleanArray;

// Stand-in for libGDX BooleanArray under its generated name.
public class d_2 extends BooleanArray {
    public d_2() {
    }

    /** removeIndex(int) */
    public boolean a(int index) {
        return removeIndex(index);
    }

    /** setSize(int) */
    public boolean[] c(int newSize) {
        return setSize(newSize);
    }
}
