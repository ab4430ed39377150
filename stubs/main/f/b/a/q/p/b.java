package f.b.a.q.p;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

// Stand-in for libGDX FileTextureData under its generated name.
public class b extends FileTextureData implements f.b.a.q.TextureData {
    public b(FileHandle file, Pixmap preloadedPixmap, Pixmap.Format format, boolean useMipMaps) {
        super(file, preloadedPixmap, format, useMipMaps);
    }
}
