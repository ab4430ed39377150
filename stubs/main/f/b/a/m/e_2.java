package f.b.a.m;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import java.util.function.Function;

// Stand-in for libGDX AssetManager under its generated name; assets asked for under a generated class come back as that class.
public class e_2 extends AssetManager {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public e_2() {
        FileHandleResolver resolver = getFileHandleResolver();
        setLoader(f.b.a.q.n.l_2.class, new Renamed<>(resolver, new TextureAtlasLoader(resolver),
                atlas -> new f.b.a.q.n.l_2((TextureAtlas) atlas)));
        setLoader(f.b.a.q.n.b.class, new Renamed<>(resolver, new BitmapFontLoader(resolver), loaded -> {
            BitmapFont font = (BitmapFont) loaded;
            return new f.b.a.q.n.b(font.getData(), font.getRegions(), font.usesIntegerPositions());
        }));
        setLoader(f.b.a.q.n.f_2.class, new Renamed<>(resolver, new ParticleEffectLoader(resolver),
                effect -> new f.b.a.q.n.f_2((ParticleEffect) effect)));
        setLoader(f.b.a.n.a.class, new Renamed<>(resolver, new MusicLoader(resolver),
                music -> new f.b.a.n.a.Backed((Music) music)));
        setLoader(f.b.a.n.b.class, new Renamed<>(resolver, new SoundLoader(resolver),
                sound -> new f.b.a.n.b.Backed((Sound) sound)));
        setLoader((Class) f.b.a.q.p.o.class, new f.b.a.m.f.k_2(resolver));
        setLoader((Class) f.b.a.w.l_2.class, new f.b.a.m.f.f_2(resolver));
    }

    /** load(String, Class) */
    public <T> void k0(String fileName, Class<T> type) {
        load(fileName, type);
    }

    /** load(String, Class, AssetLoaderParameters); the parameter may be the real class's, loading the generated subclass. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> void l0(String fileName, Class<T> type, AssetLoaderParameters<? super T> parameter) {
        load(fileName, type, (AssetLoaderParameters) parameter);
    }

    /** get(String) */
    public <T> T B(String fileName) {
        return get(fileName);
    }

    /** get(String, Class) */
    public <T> T C(String fileName, Class<T> type) {
        return get(fileName, type);
    }

    /** finishLoading() */
    public void v() {
        finishLoading();
    }

    /** setLoader(Class, AssetLoader); a loader of a subclass (the generated Texture) serves its real class. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> void n0(Class<T> type, AssetLoader<? extends T, ?> loader) {
        setLoader(type, (AssetLoader) loader);
    }

    /** unload(String) */
    public void r0(String fileName) {
        unload(fileName);
    }

    /** contains(String) */
    public boolean u(String fileName) {
        return contains(fileName);
    }

    /** Runs the real loader of a libGDX class and hands its result on as the generated class. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class Renamed<T> extends AsynchronousAssetLoader<T, AssetLoaderParameters<T>> {
        private final AssetLoader real;
        private final Function<Object, T> rename;

        Renamed(FileHandleResolver resolver, AssetLoader real, Function<Object, T> rename) {
            super(resolver);
            this.real = real;
            this.rename = rename;
        }

        @Override
        public Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            return real.getDependencies(fileName, file, (AssetLoaderParameters) parameter);
        }

        @Override
        public void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            if (real instanceof AsynchronousAssetLoader) {
                ((AsynchronousAssetLoader) real).loadAsync(manager, fileName, file, parameter);
            }
        }

        @Override
        public T loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters<T> parameter) {
            if (real instanceof AsynchronousAssetLoader) {
                return rename.apply(((AsynchronousAssetLoader) real).loadSync(manager, fileName, file, parameter));
            }
            return rename.apply(((SynchronousAssetLoader) real).load(manager, fileName, file, parameter));
        }
    }
}
