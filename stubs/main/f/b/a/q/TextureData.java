package f.b.a.q;

// Stand-in: libGDX TextureData with its generated members c (isPrepared) and b (prepare).
public interface TextureData extends com.badlogic.gdx.graphics.TextureData {
    /** prepare() */
    default void b() {
        prepare();
    }

    /** isPrepared() */
    default boolean c() {
        return isPrepared();
    }
}
