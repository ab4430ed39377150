package f.b.a.u.a;

import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Manifold;

/** Box2D's ContactListener under its generated names; World.u hands the real contacts on to it. */
public interface d_2 {

	/** beginContact */
	void d(Contact contact);

	/** endContact */
	void b(Contact contact);

	/** preSolve */
	void a(Contact contact, Manifold manifold);

	/** postSolve */
	void c(Contact contact, ContactImpulse impulse);
}
