package app.texture.codec;

import com.badlogic.gdx.graphics.Pixmap;
import f.b.a.q.Texture;
import f.b.a.q.TextureData;

import f.b.a.g_2;
import f.b.a.m.f.e_2;
import f.b.a.m.f.p;

public class TextureLoader extends f.b.a.m.f.b<Texture, p.b> {
    static public class LoadState {
        public TextureData textureData;
        public Texture texture;

        public byte[] bytes;
        public String path;
    }

    /**
     * One LoadState per loader: c fills it and d reads it, so overlapping loads share the same
     * fields.
     */
    public LoadState state = new LoadState();

    public TextureLoader (e_2 resolver) {
        super(resolver);
    }

    @Override
    public void c (f.b.a.m.e_2 manager, String fileName, f.b.a.p.a file, p.b parameter) {
        state.path = fileName;

        // Bytes are read by name and passed through decodeIfEncoded, so both encoded and plain
        // files load.
        final byte[] bytes = AssetCipher.decodeIfEncoded(g_2.e.a(fileName).q());

        // When parameter.e is set, its texture data is used as it is.
        if (parameter != null && parameter.e != null) {
            state.textureData = parameter.e;
            state.texture = parameter.d;
        }
        else {
            Pixmap.Format format = null;
            boolean genMipMaps = false;

            state.texture = null;

            if (parameter != null) {
                format = parameter.b;
                genMipMaps = parameter.c;
                state.texture = parameter.d;
            }

            // Pixmap decodes the image bytes; format stays null unless parameter supplies one.
            state.textureData = new f.b.a.q.p.b(file, new Pixmap(bytes, 0, bytes.length), format, genMipMaps);
        }

        state.bytes = bytes;

        if (!state.textureData.c()) {
            state.textureData.b();
        }
    }

    @Override
    public Texture d (f.b.a.m.e_2 manager, String fileName, f.b.a.p.a file, p.b parameter) {
        if (state == null) {
            return null;
        }

        Texture texture = state.texture;
        if (texture != null) {
            texture.n0(state.textureData);
        }
        else {
            // With no texture to reuse, a new one is made from the texture data prepared in c.
            texture = new Texture(state.textureData);
        }

        if (parameter != null) {
            texture.L(parameter.f, parameter.g);
            texture.Z(parameter.h, parameter.i);
        }

        return texture;
    }

    @Override
    public f.b.a.w.a<f.b.a.m.a> a (String fileName, f.b.a.p.a file,
                                           p.b parameter) {
        return null;
    }
}
