package f.b.a.v.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

// Stand-in part: the libGDX Actor members under their generated names, shared by every generated scene2d actor class.
public interface ActorMembers {
    private Actor actor() {
        return (Actor) this;
    }

    /** addAction(Action) */
    default void k(Action action) {
        actor().addAction(action);
    }

    /** addListener(EventListener) */
    default boolean m(EventListener listener) {
        return actor().addListener(listener);
    }

    /** clearActions() */
    default void o() {
        actor().clearActions();
    }

    /** getColor(), as a generated colour (a copy: its a,b,c,d are read). */
    default f.b.a.q.b w() {
        return new f.b.a.q.b(actor().getColor());
    }

    /** getHeight() */
    default float y() {
        return actor().getHeight();
    }

    /** getOriginX() */
    default float A() {
        return actor().getOriginX();
    }

    /** getOriginY() */
    default float B() {
        return actor().getOriginY();
    }

    /** getParent(), a generated group here. */
    default Group C() {
        return (Group) actor().getParent();
    }

    /** getRotation() */
    default float D() {
        return actor().getRotation();
    }

    /** getScaleX() */
    default float E() {
        return actor().getScaleX();
    }

    /** getScaleY() */
    default float F() {
        return actor().getScaleY();
    }

    /** getWidth() */
    default float I() {
        return actor().getWidth();
    }

    /** getX() */
    default float J() {
        return actor().getX();
    }

    /** getY() */
    default float L() {
        return actor().getY();
    }

    /** isVisible() */
    default boolean P() {
        return actor().isVisible();
    }

    /** localToParentCoordinates(Vector2) */
    default Vector2 R(Vector2 localCoords) {
        return actor().localToParentCoordinates(localCoords);
    }

    /** localToStageCoordinates(Vector2) */
    default Vector2 S(Vector2 localCoords) {
        return actor().localToStageCoordinates(localCoords);
    }

    /** remove() */
    default boolean X() {
        return actor().remove();
    }

    /** setColor(Color); a generated colour gives its a,b,c,d. */
    default void d0(Color color) {
        if (color instanceof f.b.a.q.b) {
            f.b.a.q.b generated = (f.b.a.q.b) color;
            actor().setColor(generated.a, generated.b, generated.c, generated.d);
        } else {
            actor().setColor(color);
        }
    }

    /** setDebug(boolean) */
    default void e0(boolean enabled) {
        actor().setDebug(enabled);
    }

    /** setHeight(float) */
    default void f0(float height) {
        actor().setHeight(height);
    }

    /** setOrigin(float, float) */
    default void g0(float originX, float originY) {
        actor().setOrigin(originX, originY);
    }

    /** setOriginX(float) */
    default void h0(float originX) {
        actor().setOriginX(originX);
    }

    /** setOriginY(float) */
    default void i0(float originY) {
        actor().setOriginY(originY);
    }

    /** setPosition(float, float) */
    default void k0(float x, float y) {
        actor().setPosition(x, y);
    }

    /** setRotation(float) */
    default void m0(float degrees) {
        actor().setRotation(degrees);
    }

    /** setScale(float) */
    default void n0(float scaleXY) {
        actor().setScale(scaleXY);
    }

    /** setScale(float, float) */
    default void o0(float scaleX, float scaleY) {
        actor().setScale(scaleX, scaleY);
    }

    /** setSize(float, float) */
    default void q0(float width, float height) {
        actor().setSize(width, height);
    }

    /** setTouchable(Touchable) */
    default void s0(Touchable touchable) {
        actor().setTouchable(touchable);
    }

    /** setVisible(boolean) */
    default void t0(boolean visible) {
        actor().setVisible(visible);
    }

    /** setWidth(float) */
    default void u0(float width) {
        actor().setWidth(width);
    }

    /** setX(float) */
    default void v0(float x) {
        actor().setX(x);
    }

    /** setY(float) */
    default void w0(float y) {
        actor().setY(y);
    }
}
