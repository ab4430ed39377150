package f.b.a.m.f;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

// Stand-in for libGDX TextureLoader under its generated name; the project's own texture loader takes its parameter type.
public class p extends TextureLoader {
    public p(FileHandleResolver resolver) {
        super(resolver);
    }

    /** TextureParameter with its fields under the generated names (a is the loaded callback), for the generated Texture. */
    public static class b extends AssetLoaderParameters<f.b.a.q.Texture> {
        public Pixmap.Format b;
        public boolean c;
        public f.b.a.q.Texture d;
        public f.b.a.q.TextureData e;
        public Texture.TextureFilter f = Texture.TextureFilter.Nearest;
        public Texture.TextureFilter g = Texture.TextureFilter.Nearest;
        public Texture.TextureWrap h = Texture.TextureWrap.ClampToEdge;
        public Texture.TextureWrap i = Texture.TextureWrap.ClampToEdge;
    }
}
