/*
 * Turns png, jpg and txt asset files into an encoded form and back: each byte is shifted by 5, and
 * one trailing '.' byte marks a file as encoded. setup installs the project's TextureLoader, which
 * decodes encoded bytes while loading. On desktop, setup also rewrites the given local files or
 * directory trees in place, encoding or decoding according to encodeOnLoad. The marker check makes
 * both directions skip files already in the wanted form.
 */
package app.texture.codec;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class AssetCipher {
    public static boolean writeEncoded;

    public static byte decodeByte(byte b) {
        // Byte arithmetic wraps, so 127 encodes to -124 and decodes back to 127.
        return (byte)(b - 5);
    }

    public static byte encodeByte(byte b) {
        return (byte)(b + 5);
    }

    /**
     * Only names whose extension() is png, jpg or txt are rewritten; any other name is left
     * untouched.
     */
    public static final void processFile(FileHandle file) {
        if (file.extension().equals("png") || file.extension().equals("jpg") ||
                file.extension().equals("txt")) {
            if (writeEncoded) {
                encodeFile(file);
            }
            else {
                decodeFile(file);
            }
        }
    }

    public static final void processTree(FileHandle file) {
        if (!file.isDirectory()) {
            processFile(file);
        }
        else {
            for (FileHandle subfile : file.list()) {
                processTree(subfile);
            }
        }
    }

    public static void setup(boolean encodeOnLoad, AssetManager assetManager, String[] pathsToTexturesToEncode) {
        // The loader is set before the platform check, so every platform can read encoded
        // textures.
        assetManager.setLoader(Texture.class, new TextureLoader(new InternalFileHandleResolver()));

        if (Gdx.app.getType() != Application.ApplicationType.Desktop) {
            return;
        }

        // On other platforms writeEncoded keeps its value and no file is rewritten.
        writeEncoded = encodeOnLoad;

        for (String path : pathsToTexturesToEncode) {
            FileHandle file = Gdx.files.local(path);
            if (!file.isDirectory()) {
                processFile(file);
            }
            else {
                for (FileHandle subfile : file.list()) {
                    processTree(subfile);
                }
            }
        }
    }

    public static final void decodeFile(FileHandle file) {
        final byte[] bytes = file.readBytes();
        if (!isEncoded(bytes)) {
            return;
        }
        file.writeBytes(decodeBytes(bytes), false);
    }

    public static final void encodeFile(FileHandle file) {
        final byte[] bytes = file.readBytes();
        if (isEncoded(bytes)) {
            return;
        }
        // encodeBytes changes the read array in place; the marker is then added by a second write
        // in append mode.
        encodeBytes(bytes);
        file.writeBytes(bytes, false);
        file.writeBytes(".".getBytes(), true);
    }

    public static final byte[] decodeBytes(byte[] bytes) {
        // The last byte is the marker, so an 11-byte encoded file decodes to 10 bytes.
        final byte[] decoded = new byte[bytes.length-1];
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = decodeByte(bytes[i]);
        }
        return decoded;
    }

    public static final byte[] encodeBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = encodeByte(bytes[i]);
        }
        return bytes;
    }

    public static final byte[] decodeIfEncoded(byte[] bytes) {
        return isEncoded(bytes) ? decodeBytes(bytes) : bytes;
    }

    public static final boolean isEncoded(byte[] bytes) {
        // Only the final byte is compared with '.', as a one-character string.
        String end = "";
        for (int i = 0; i < 1; i++) {
            end += (char) bytes[bytes.length-1+i];
        }
        return end.equals(".");
    }
}
