package f.b.a.v.a.h;

// Stand-in: libGDX ParallelAction under a further generated name.
public class g extends ParallelAction {
}
