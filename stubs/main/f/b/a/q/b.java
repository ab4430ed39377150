package f.b.a.q;

// Stand-in for libGDX Color under its generated name: fields a,b,c,d are red, green, blue, alpha, kept in step with the real r,g,b,a.
public class b extends com.badlogic.gdx.graphics.Color {
    public float a, b, c, d;

    public static final b e = new b(com.badlogic.gdx.graphics.Color.WHITE);
    public static final b f_4 = new b(com.badlogic.gdx.graphics.Color.LIGHT_GRAY);
    public static final b g = new b(com.badlogic.gdx.graphics.Color.GRAY);
    public static final b i = new b(com.badlogic.gdx.graphics.Color.BLACK);
    public static final b k = new b(com.badlogic.gdx.graphics.Color.CLEAR);
    public static final b l = new b(com.badlogic.gdx.graphics.Color.BLUE);
    public static final b s = new b(com.badlogic.gdx.graphics.Color.GREEN);
    public static final b x = new b(com.badlogic.gdx.graphics.Color.YELLOW);
    public static final b E = new b(com.badlogic.gdx.graphics.Color.RED);
    public static final b K = new b(com.badlogic.gdx.graphics.Color.PURPLE);

    public b() {
    }

    public b(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
    }

    public b(com.badlogic.gdx.graphics.Color color) {
        super(color);
    }

    /** set(r, g, b, a) */
    public b h(float red, float green, float blue, float alpha) {
        set(red, green, blue, alpha);
        return this;
    }

    /** Every real setter ends in clamp() or set(Color); both copy the real channels into a,b,c,d. */
    @Override
    public com.badlogic.gdx.graphics.Color clamp() {
        super.clamp();
        return pull();
    }

    /** A generated colour hands on its a,b,c,d, which the project's code may have written directly. */
    @Override
    public com.badlogic.gdx.graphics.Color set(com.badlogic.gdx.graphics.Color color) {
        if (color instanceof b) {
            b generated = (b) color;
            return set(generated.a, generated.b, generated.c, generated.d);
        }
        super.set(color);
        return pull();
    }

    private b pull() {
        com.badlogic.gdx.graphics.Color real = this;
        a = real.r;
        b = real.g;
        c = real.b;
        d = real.a;
        return this;
    }
}
