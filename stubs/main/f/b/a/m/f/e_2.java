package f.b.a.m.f;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

// Stand-in for libGDX FileHandleResolver under its generated name.
public interface e_2 extends FileHandleResolver {
}
