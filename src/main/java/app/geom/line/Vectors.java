/*
 * Returns a new unit direction vector or the distance between two points, leaving both inputs
 * unchanged.
 */
package app.geom.line;

import com.badlogic.gdx.math.Vector2;

public class Vectors {
	public static Vector2 directionTo(Vector2 from, Vector2 to) {
		return new Vector2(to.x,to.y).sub(from).nor();
	}

	public static float distanceTo(Vector2 from, Vector2 to) {
		return new Vector2(to.x,to.y).sub(from).len();
	}
}
