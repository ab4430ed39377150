package f.b.a.q;

// Stand-in: libGDX Texture with its TextureData constructor and its generated members n0 (load), L (setFilter) and Z (setWrap).
public class Texture extends com.badlogic.gdx.graphics.Texture {
    public Texture(com.badlogic.gdx.graphics.TextureData data) {
        super(data);
    }

    /** load(TextureData) */
    public void n0(com.badlogic.gdx.graphics.TextureData data) {
        load(data);
    }

    /** setFilter(TextureFilter minFilter, TextureFilter magFilter) */
    public void L(TextureFilter minFilter, TextureFilter magFilter) {
        setFilter(minFilter, magFilter);
    }

    /** setWrap(TextureWrap u, TextureWrap v) */
    public void Z(TextureWrap u, TextureWrap v) {
        setWrap(u, v);
    }
}
