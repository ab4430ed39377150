package f.b.a.u.a;

/**
 * Box2D's Box2DDebugRenderer under its generated name. The code only constructs it; the real one builds
 * a ShapeRenderer, which needs a GL context, so nothing is built until something draws with it.
 */
public class b {
}
