package f.b.a.q;

// Stand-in: libGDX Color under its second generated name (the same colour as f.b.a.q.b; only its constants are used).
public class Color extends b {
    public Color() {
    }

    public Color(float red, float green, float blue, float alpha) {
        super(red, green, blue, alpha);
    }
}
