package f.b.a.u.a;

import com.badlogic.gdx.math.Vector2;

/** Box2D's BodyDef with the generated names of its fields; World copies the type into the real one. */
public class BodyDef extends com.badlogic.gdx.physics.box2d.BodyDef {

	/** type */
	public BodyType a = BodyType.StaticBody;

	/** position */
	public final Vector2 b = position;
}
