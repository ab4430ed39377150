package f.b.a.u.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/** Box2D's World (a final class) under the name the code uses, wrapping the real one. */
public class World {

	private final com.badlogic.gdx.physics.box2d.World world;

	public World(Vector2 gravity, boolean doSleep) {
		world = new com.badlogic.gdx.physics.box2d.World(gravity, doSleep);
	}

	/** setContactListener */
	public void u(final d_2 listener) {
		world.setContactListener(new ContactListener() {
			@Override
			public void beginContact(com.badlogic.gdx.physics.box2d.Contact contact) {
				listener.d(new Contact(contact));
			}

			@Override
			public void endContact(com.badlogic.gdx.physics.box2d.Contact contact) {
				listener.b(new Contact(contact));
			}

			@Override
			public void preSolve(com.badlogic.gdx.physics.box2d.Contact contact, Manifold oldManifold) {
				listener.a(new Contact(contact), oldManifold);
			}

			@Override
			public void postSolve(com.badlogic.gdx.physics.box2d.Contact contact, ContactImpulse impulse) {
				listener.c(new Contact(contact), impulse);
			}
		});
	}

	/** createBody */
	public Body l(BodyDef def) {
		def.type = def.a;
		return new Body(world.createBody(def));
	}

	/** step */
	public void v(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}
}
