package f.b.a.q.n;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

// Stand-in for libGDX Batch under its generated name: the real interface with the generated members handing on to the real ones.
public interface a extends com.badlogic.gdx.graphics.g2d.Batch {
    /** setShader(ShaderProgram) */
    default void m(ShaderProgram shader) {
        setShader(shader);
    }

    /** getShader(); a shader not loaded under the generated name is none of the project's. */
    default f.b.a.q.p.o A() {
        ShaderProgram shader = getShader();
        return shader instanceof f.b.a.q.p.o ? (f.b.a.q.p.o) shader : null;
    }

    /** setColor(Color); a generated colour gives its a,b,c,d. */
    default void q(Color color) {
        if (color instanceof f.b.a.q.b) {
            f.b.a.q.b generated = (f.b.a.q.b) color;
            setColor(generated.a, generated.b, generated.c, generated.d);
        } else {
            setColor(color);
        }
    }

    /** draw(TextureRegion, x, y, originX, originY, width, height, scaleX, scaleY, rotation) */
    default void x(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation) {
        draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
