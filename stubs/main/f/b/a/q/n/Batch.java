package f.b.a.q.n;

// Stand-in: libGDX Batch under its second generated name, the same batch as f.b.a.q.n.a.
public interface Batch extends a {
}
