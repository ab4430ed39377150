/*
 * Loads Texture assets for an AssetManager from files that may be in the encoded form AssetCipher
 * writes. loadAsync reads the file, decodes it if needed, builds and prepares the texture data and
 * stores it in state. loadSync then creates or reloads the Texture from that state and applies the
 * parameter's filter and wrap. So loadSync relies on loadAsync having just run for the same file.
 */
package app.texture.codec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.Array;

public class TextureLoader extends AsynchronousAssetLoader<Texture, com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter> {
    static public class LoadState {
        public TextureData textureData;
        public Texture texture;

        public byte[] bytes;
        public String path;
    }

    /**
     * One LoadState per loader: loadAsync fills it and loadSync reads it, so overlapping loads
     * share the same fields.
     */
    public LoadState state = new LoadState();

    public TextureLoader (FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync (AssetManager manager, String fileName, FileHandle file, com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter parameter) {
        state.path = fileName;

        // decodeIfEncoded returns the read array itself when its last byte is not the marker.
        final byte[] bytes = AssetCipher.decodeIfEncoded(Gdx.files.internal(fileName).readBytes());

        // When parameter.textureData is set, its texture data is used as it is.
        if (parameter != null && parameter.textureData != null) {
            state.textureData = parameter.textureData;
            state.texture = parameter.texture;
        }
        else {
            Pixmap.Format format = null;
            boolean genMipMaps = false;

            // Cleared so a texture kept from an earlier load is not reused for this one.
            state.texture = null;

            if (parameter != null) {
                format = parameter.format;
                genMipMaps = parameter.genMipMaps;
                state.texture = parameter.texture;
            }

            // The Pixmap is decoded from the bytes in memory, so the decoded image is never
            // written to a file.
            state.textureData = new FileTextureData(file, new Pixmap(bytes, 0, bytes.length), format, genMipMaps);
        }

        state.bytes = bytes;

        // Preparing in the async step leaves loadSync only the Texture creation or reload.
        if (!state.textureData.isPrepared()) {
            state.textureData.prepare();
        }
    }

    @Override
    public Texture loadSync (AssetManager manager, String fileName, FileHandle file, com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter parameter) {
        if (state == null) {
            return null;
        }

        Texture texture = state.texture;
        if (texture != null) {
            // A texture given in the parameter is reused and reloaded with the new data instead of
            // being replaced.
            texture.load(state.textureData);
        }
        else {
            // With no texture to reuse, a new one is made from the texture data prepared in
            // loadAsync.
            texture = new Texture(state.textureData);
        }

        // Without a parameter the texture keeps its default filter and wrap.
        if (parameter != null) {
            texture.setFilter(parameter.minFilter, parameter.magFilter);
            texture.setWrap(parameter.wrapU, parameter.wrapV);
        }

        return texture;
    }

    @Override
    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file,
                                           com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter parameter) {
        // Returning null declares no dependent assets.
        return null;
    }
}
