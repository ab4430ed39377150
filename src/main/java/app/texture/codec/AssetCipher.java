package app.texture.codec;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.graphics.Texture;

import f.b.a.g_2;
import f.b.a.m.e_2;
import f.b.a.p.a;

/**
 * Stored form: every byte shifted by +5, then one trailing '.' byte. A file whose last byte is '.'
 * is taken as already encoded.
 */
public class AssetCipher {
    /**
     * Chooses the direction for processFile. setup assigns it before any file is touched.
     */
    public static boolean writeEncoded;

    /**
     * The cast wraps, so decodeByte(-126) gives 125 and undoes encodeByte(125).
     */
    public static byte decodeByte(byte b) {
        return (byte)(b - 5);
    }

    public static byte encodeByte(byte b) {
        return (byte)(b + 5);
    }

    /**
     * Only names whose d() is png, jpg or txt are rewritten; any other name is left untouched.
     */
    public static final void processFile(a file) {
        if (file.d().equals("png") || file.d().equals("jpg") ||
                file.d().equals("txt")) {
            if (writeEncoded) {
                encodeFile(file);
            }
            else {
                decodeFile(file);
            }
        }
    }

    public static final void processTree(a file) {
        if (!file.f()) {
            processFile(file);
        }
        else {
            for (a subfile : file.h()) {
                processTree(subfile);
            }
        }
    }

    /**
     * The loader is registered on every platform, but files are rewritten only on Desktop.
     */
    public static void setup(boolean encodeOnLoad, e_2 assetManager, String[] pathsToTexturesToEncode) {
        assetManager.n0(Texture.class, new TextureLoader(new f.b.a.m.f.q.a()));

        if (g_2.a.getType() != Application.ApplicationType.Desktop) {
            return;
        }

        writeEncoded = encodeOnLoad;

        for (String path : pathsToTexturesToEncode) {
            a file = g_2.e.f(path);
            if (!file.f()) {
                processFile(file);
            }
            else {
                for (a subfile : file.h()) {
                    processTree(subfile);
                }
            }
        }
    }

    /**
     * Plain files are left as they are, so running this twice never strips a real byte.
     */
    public static final void decodeFile(a file) {
        final byte[] bytes = file.q();
        if (!isEncoded(bytes)) {
            return;
        }
        file.y(decodeBytes(bytes), false);
    }

    /**
     * Already encoded files are skipped, so repeated runs never stack the +5 shift.
     */
    public static final void encodeFile(a file) {
        final byte[] bytes = file.q();
        if (isEncoded(bytes)) {
            return;
        }
        encodeBytes(bytes);
        file.y(bytes, false);
        file.y(".".getBytes(), true);
    }

    /**
     * The result is one byte shorter, which drops the '.' marker; an empty array throws
     * NegativeArraySizeException.
     */
    public static final byte[] decodeBytes(byte[] bytes) {
        final byte[] decoded = new byte[bytes.length-1];
        for (int i = 0; i < decoded.length; i++) {
            decoded[i] = decodeByte(bytes[i]);
        }
        return decoded;
    }

    /**
     * Shifts in place and returns the same array, so the caller's copy changes too.
     */
    public static final byte[] encodeBytes(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = encodeByte(bytes[i]);
        }
        return bytes;
    }

    public static final byte[] decodeIfEncoded(byte[] bytes) {
        return isEncoded(bytes) ? decodeBytes(bytes) : bytes;
    }

    /**
     * bytes must not be empty; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public static final boolean isEncoded(byte[] bytes) {
        String end = "";
        for (int i = 0; i < 1; i++) {
            end += (char) bytes[bytes.length-1+i];
        }
        return end.equals(".");
    }
}
