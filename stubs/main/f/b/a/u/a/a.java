package f.b.a.u.a;

import com.badlogic.gdx.physics.box2d.Box2D;

/** Box2D's Box2D under its generated name. */
public final class a {

	/** init: loads the native library. */
	public static void a() {
		Box2D.init();
	}
}
