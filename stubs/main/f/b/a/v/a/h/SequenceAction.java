package f.b.a.v.a.h;

// Stand-in: libGDX SequenceAction under its second generated name, the same as f.b.a.v.a.h.m.
public class SequenceAction extends m {
}
