package f.b.a.m.f;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ShaderProgramLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

// Stand-in for libGDX ShaderProgramLoader under its generated name: reads the generated parameter and builds the generated ShaderProgram.
public class k_2 extends ShaderProgramLoader {
    public k_2(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public ShaderProgram loadSync(AssetManager manager, String fileName, FileHandle file, ShaderProgramParameter parameter) {
        if (parameter instanceof a) {
            parameter.vertexFile = ((a) parameter).b;
            parameter.fragmentFile = ((a) parameter).c;
        }
        ShaderProgram loaded = super.loadSync(manager, fileName, file, parameter);
        f.b.a.q.p.o shader = new f.b.a.q.p.o(loaded.getVertexShaderSource(), loaded.getFragmentShaderSource());
        loaded.dispose();
        return shader;
    }

    /** ShaderProgramParameter: b is the vertex file, c the fragment file. */
    public static class a extends ShaderProgramParameter {
        public String b;
        public String c;
    }
}
