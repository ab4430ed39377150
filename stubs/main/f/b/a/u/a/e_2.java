package f.b.a.u.a;

import com.badlogic.gdx.physics.box2d.Filter;

/** Box2D's Filter with the generated names of its fields; Body copies them into the real ones. */
public class e_2 extends Filter {

	/** categoryBits */
	public short a = 0x0001;

	/** maskBits */
	public short b = -1;
}
