package f.b.a.p;

import com.badlogic.gdx.files.FileHandle;

import java.io.InputStream;
import java.io.OutputStream;

// Stand-in for libGDX FileHandle under its generated name: wraps the backend's handle, whose reads and writes it hands on.
public class a extends FileHandle {
    private final FileHandle real;

    public a(FileHandle real) {
        super(real.file(), real.type());
        this.real = real;
    }

    /** extension() */
    public String d() {
        return extension();
    }

    /** isDirectory() */
    public boolean f() {
        return isDirectory();
    }

    /** list() */
    public a[] h() {
        return list();
    }

    /** read() */
    public InputStream p() {
        return read();
    }

    /** readBytes() */
    public byte[] q() {
        return readBytes();
    }

    /** writeBytes(byte[], boolean append) */
    public void y(byte[] bytes, boolean append) {
        writeBytes(bytes, append);
    }

    @Override
    public InputStream read() {
        return real.read();
    }

    @Override
    public byte[] readBytes() {
        return real.readBytes();
    }

    @Override
    public long length() {
        return real.length();
    }

    @Override
    public boolean exists() {
        return real.exists();
    }

    @Override
    public boolean isDirectory() {
        return real.isDirectory();
    }

    @Override
    public a[] list() {
        FileHandle[] children = real.list();
        a[] handles = new a[children.length];
        for (int i = 0; i < children.length; i++) {
            handles[i] = new a(children[i]);
        }
        return handles;
    }

    @Override
    public OutputStream write(boolean append) {
        return real.write(append);
    }
}
