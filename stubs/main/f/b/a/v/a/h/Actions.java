package f.b.a.v.a.h;

// Stand-in: libGDX Actions under its second generated name, the same factories as f.b.a.v.a.h.a.
public class Actions extends a {
}
