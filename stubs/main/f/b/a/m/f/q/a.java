package f.b.a.m.f.q;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

// Stand-in for libGDX InternalFileHandleResolver under its generated name.
public class a extends InternalFileHandleResolver implements f.b.a.m.f.e_2 {
}
