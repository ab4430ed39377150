package f.b.a.v.a;

// Stand-in: libGDX Group under its generated name; the members are in f.b.a.v.a.Group, its other generated name.
public class e_2 extends Group {
}
