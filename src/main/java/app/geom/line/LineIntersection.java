/*
 * Finds the point where two LineEquation lines cross.
 */
package app.geom.line;

import com.badlogic.gdx.math.Vector2;

public class LineIntersection {
	// Solves both line equations with Cramer's rule; parallel lines give null.
	public static Vector2 intersect(LineEquation line1, LineEquation line2) {
		float delta = line1.getCoefA() * line2.getCoefB() - line2.getCoefA() * line1.getCoefB();
		float deltaX = -line1.getCoefC() * line2.getCoefB() - line2.getCoefC() * -line1.getCoefB();
		float deltaY = line1.getCoefA() * -line2.getCoefC() - line2.getCoefA() * -line1.getCoefC();

		if (delta == 0f) return null;

        // For y = x (a -2, b 2, c 0) and x = 1 (a -1, b 0, c 1), delta, deltaX and deltaY are all
        // 2, giving (1, 1); only an exact zero delta returns null.
        return new Vector2(deltaX / delta, deltaY / delta);
	}
}
