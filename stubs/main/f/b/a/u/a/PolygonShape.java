package f.b.a.u.a;

/** Box2D's PolygonShape with the generated names of the members the code calls. */
public class PolygonShape extends com.badlogic.gdx.physics.box2d.PolygonShape {

	/** dispose */
	public void a() {
		dispose();
	}

	/** setAsBox */
	public void c(float halfWidth, float halfHeight) {
		setAsBox(halfWidth, halfHeight);
	}
}
