package f.b.a.m.f;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

// Stand-in for libGDX AsynchronousAssetLoader under its generated name: the real calls go to the generated c, d and a.
public abstract class b<T, P extends AssetLoaderParameters<T>> extends AsynchronousAssetLoader<T, P> {
    public b(FileHandleResolver resolver) {
        super(resolver);
    }

    /** loadAsync(AssetManager, String, FileHandle, P) */
    public abstract void c(f.b.a.m.e_2 manager, String fileName, f.b.a.p.a file, P parameter);

    /** loadSync(AssetManager, String, FileHandle, P) */
    public abstract T d(f.b.a.m.e_2 manager, String fileName, f.b.a.p.a file, P parameter);

    /** getDependencies(String, FileHandle, P) */
    public abstract f.b.a.w.a<f.b.a.m.a> a(String fileName, f.b.a.p.a file, P parameter);

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, P parameter) {
        c((f.b.a.m.e_2) manager, fileName, handle(file), generated(parameter));
    }

    @Override
    public T loadSync(AssetManager manager, String fileName, FileHandle file, P parameter) {
        return d((f.b.a.m.e_2) manager, fileName, handle(file), generated(parameter));
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, P parameter) {
        return (Array) a(fileName, handle(file), generated(parameter));
    }

    /** Atlas and font loaders ask for their pages with the real TextureParameter; the project's loader reads the generated one. */
    @SuppressWarnings("unchecked")
    private P generated(P parameter) {
        Object given = parameter;
        if (!(given instanceof TextureLoader.TextureParameter)) {
            return parameter;
        }
        TextureLoader.TextureParameter real = (TextureLoader.TextureParameter) given;
        p.b texture = new p.b();
        texture.loadedCallback = real.loadedCallback;
        texture.b = real.format;
        texture.c = real.genMipMaps;
        texture.f = real.minFilter;
        texture.g = real.magFilter;
        texture.h = real.wrapU;
        texture.i = real.wrapV;
        return (P) (Object) texture;
    }

    private static f.b.a.p.a handle(FileHandle file) {
        return file == null || file instanceof f.b.a.p.a ? (f.b.a.p.a) file : new f.b.a.p.a(file);
    }
}
