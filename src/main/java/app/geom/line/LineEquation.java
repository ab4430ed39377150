/*
 * Holds the three coefficients of the line through two given points.
 */
package app.geom.line;

import com.badlogic.gdx.math.Vector2;

// ax + by + c = 0

public class LineEquation {
	public float coefA;
	public float coefB;
	public float coefC;

	public LineEquation(Vector2 p1, Vector2 p2) {

		coefA = p1.y - p2.y;
		coefB = p2.x - p1.x;
		// For p1 (0,0) and p2 (2,2), a is -2, b is 2 and c is 0, giving y = x; two equal points
		// make all three 0.
		coefC = -p1.y * coefB + -p1.x * coefA;
	}

	public float getCoefA() {
		return coefA;
	}

	public float getCoefB() {
		return coefB;
	}

	public float getCoefC() {
		return coefC;
	}

	@Override
	public String toString() {
		return "MyLine{" +
				"a=" + coefA +
				", b=" + coefB +
				", c=" + coefC +
				'}';
	}

}
