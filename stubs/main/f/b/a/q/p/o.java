package f.b.a.q.p;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

// Stand-in for libGDX ShaderProgram under its generated name (only handed around; built by the shader loader).
public class o extends ShaderProgram {
    public o(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
