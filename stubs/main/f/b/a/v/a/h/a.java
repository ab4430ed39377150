package f.b.a.v.a.h;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

// Stand-in for libGDX Actions under its generated name: the generated factories hand on to the real ones.
public class a extends com.badlogic.gdx.scenes.scene2d.actions.Actions {
    /** fadeIn(float duration) */
    public static AlphaAction e(float duration) {
        return fadeIn(duration);
    }

    /** fadeOut(float duration) */
    public static AlphaAction f(float duration) {
        return fadeOut(duration);
    }

    /** forever(Action) */
    public static RepeatAction g(Action repeatedAction) {
        return forever(repeatedAction);
    }

    /** moveBy(float amountX, float amountY, float duration) */
    public static MoveByAction h(float amountX, float amountY, float duration) {
        return moveBy(amountX, amountY, duration);
    }

    /** moveTo(float x, float y, float duration) */
    public static MoveToAction j(float x, float y, float duration) {
        return moveTo(x, y, duration);
    }

    /** moveTo(float x, float y, float duration, Interpolation) */
    public static MoveToAction k(float x, float y, float duration, Interpolation interpolation) {
        return moveTo(x, y, duration, interpolation);
    }

    /** rotateBy(float rotationAmount, float duration) */
    public static RotateByAction l(float rotationAmount, float duration) {
        return rotateBy(rotationAmount, duration);
    }

    /** rotateTo(float rotation, float duration) */
    public static RotateToAction n(float rotation, float duration) {
        return rotateTo(rotation, duration);
    }

    /** scaleTo(float x, float y) */
    public static ScaleToAction p(float x, float y) {
        return scaleTo(x, y);
    }

    /** scaleTo(float x, float y, float duration) */
    public static ScaleToAction q(float x, float y, float duration) {
        return scaleTo(x, y, duration);
    }

    /** scaleTo(float x, float y, float duration, Interpolation) */
    public static ScaleToAction r(float x, float y, float duration, Interpolation interpolation) {
        return scaleTo(x, y, duration, interpolation);
    }
}
