package f.b.a.u.a;

/** Box2D's Contact under the name the code uses, wrapping the real one the World reports. */
public class Contact {

	private final com.badlogic.gdx.physics.box2d.Contact contact;

	Contact(com.badlogic.gdx.physics.box2d.Contact contact) {
		this.contact = contact;
	}

	/** getFixtureA */
	public Fixture a() {
		return fixture(contact.getFixtureA());
	}

	/** getFixtureB */
	public Fixture b() {
		return fixture(contact.getFixtureB());
	}

	private static Fixture fixture(com.badlogic.gdx.physics.box2d.Fixture fixture) {
		return fixture == null ? null : new Fixture(fixture);
	}
}
