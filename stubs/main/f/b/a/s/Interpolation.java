package f.b.a.s;

// Stand-in: libGDX Interpolation under its second generated name, the same curves as f.b.a.s.e_2.
public abstract class Interpolation extends e_2 {
}
