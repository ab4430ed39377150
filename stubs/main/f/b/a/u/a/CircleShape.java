package f.b.a.u.a;

/** Box2D's CircleShape with the generated name of the member the code calls. */
public class CircleShape extends com.badlogic.gdx.physics.box2d.CircleShape {

	/** setRadius */
	public void b(float radius) {
		setRadius(radius);
	}
}
