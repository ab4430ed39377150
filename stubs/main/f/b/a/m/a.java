package f.b.a.m;

import com.badlogic.gdx.assets.AssetDescriptor;

// Stand-in for libGDX AssetDescriptor under its generated name.
public class a<T> extends AssetDescriptor<T> {
    public a(String fileName, Class<T> type) {
        super(fileName, type);
    }
}
