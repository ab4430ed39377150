package f.b.a.s;

import com.badlogic.gdx.math.Interpolation;

// Stand-in for libGDX Interpolation under its generated name: its static curves in declaration order (e fade, f pow2, g pow2In, h slowFast).
public abstract class e_2 extends Interpolation {
    public static final e_2 e = of(Interpolation.fade);
    public static final e_2 f_4 = of(Interpolation.pow2);
    public static final e_2 g = of(Interpolation.pow2In);
    public static final e_2 h = of(Interpolation.slowFast);

    private static e_2 of(Interpolation real) {
        return new e_2() {
            @Override
            public float apply(float alpha) {
                return real.apply(alpha);
            }
        };
    }
}
