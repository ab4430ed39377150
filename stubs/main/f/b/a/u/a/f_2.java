package f.b.a.u.a;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Shape;

/** Box2D's FixtureDef with the generated names of its fields; Body copies them into the real ones. */
public class f_2 extends FixtureDef {

	/** shape */
	public Shape a;

	/** friction */
	public float b = 0.2f;

	/** restitution */
	public float c = 0;

	/** density */
	public float d = 0;

	/** filter */
	public final e_2 f = new e_2();
}
