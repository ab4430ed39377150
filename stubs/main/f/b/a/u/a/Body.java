package f.b.a.u.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Box2D's Body under the name the code uses, with its generated and real member names. The real World
 * makes its bodies itself, so this wraps one; the real body's user data points back here.
 */
public class Body {

	private final com.badlogic.gdx.physics.box2d.Body body;

	private Object userData;

	Body(com.badlogic.gdx.physics.box2d.Body body) {
		this.body = body;
		body.setUserData(this);
	}

	public void applyForceToCenter(Vector2 force, boolean wake) {
		body.applyForceToCenter(force, wake);
	}

	/** createFixture */
	public com.badlogic.gdx.physics.box2d.Fixture b(f_2 def) {
		return createFixture(def);
	}

	public com.badlogic.gdx.physics.box2d.Fixture createFixture(f_2 def) {
		def.shape = def.a;
		def.friction = def.b;
		def.restitution = def.c;
		def.density = def.d;
		def.filter.categoryBits = def.f.a;
		def.filter.maskBits = def.f.b;
		return body.createFixture(def);
	}

	public void destroyFixture(com.badlogic.gdx.physics.box2d.Fixture fixture) {
		body.destroyFixture(fixture);
	}

	/** getFixtureList */
	public Array<com.badlogic.gdx.physics.box2d.Fixture> d() {
		return body.getFixtureList();
	}

	/** getPosition */
	public Vector2 e() {
		return body.getPosition();
	}

	/** getUserData */
	public Object f() {
		return userData;
	}

	/** setActive */
	public void h(boolean flag) {
		body.setActive(flag);
	}

	/** setAngularVelocity */
	public void i(float omega) {
		body.setAngularVelocity(omega);
	}

	public void setLinearVelocity(float vX, float vY) {
		body.setLinearVelocity(vX, vY);
	}

	/** setTransform */
	public void k(float x, float y, float angle) {
		setTransform(x, y, angle);
	}

	public void setTransform(float x, float y, float angle) {
		body.setTransform(x, y, angle);
	}

	/** setTransform */
	public void l(Vector2 position, float angle) {
		body.setTransform(position, angle);
	}

	public void setType(BodyDef.BodyType type) {
		body.setType(type);
	}

	/** setUserData */
	public void n(Object userData) {
		this.userData = userData;
	}
}
