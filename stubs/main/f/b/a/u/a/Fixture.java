package f.b.a.u.a;

/** Box2D's Fixture under the name the code uses, wrapping the real one that a contact reports. */
public class Fixture {

	private final com.badlogic.gdx.physics.box2d.Fixture fixture;

	Fixture(com.badlogic.gdx.physics.box2d.Fixture fixture) {
		this.fixture = fixture;
	}

	/** getBody */
	public Body a() {
		return (Body) fixture.getBody().getUserData();
	}
}
