package f.c.a.u;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;
import com.esotericsoftware.spine.utils.SkeletonDataLoader.SkeletonDataParameter;

import f.c.a.k_2;

/** Spine runtime's SkeletonDataLoader under its generated name: the runtime's loader reads, this hands on a k_2. */
public class c extends AsynchronousAssetLoader<k_2, c.a> {

	private final SkeletonDataLoader loader;

	public c(FileHandleResolver resolver) {
		super(resolver);
		loader = new SkeletonDataLoader(resolver);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, a parameter) {
		return loader.getDependencies(fileName, file, parameter.toRuntime());
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, a parameter) {
		loader.loadAsync(manager, fileName, file, parameter.toRuntime());
	}

	@Override
	public k_2 loadSync(AssetManager manager, String fileName, FileHandle file, a parameter) {
		return new k_2(loader.loadSync(manager, fileName, file, parameter.toRuntime()));
	}

	/** SkeletonDataLoader.SkeletonDataParameter under its generated name: the atlas and the scale. */
	public static class a extends AssetLoaderParameters<k_2> {
		public final String atlasName;
		public final float scale;

		public a(String atlasName, float scale) {
			this.atlasName = atlasName;
			this.scale = scale;
		}

		SkeletonDataParameter toRuntime() {
			return new SkeletonDataParameter(atlasName, scale);
		}
	}
}
