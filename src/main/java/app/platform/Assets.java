package app.platform;

import f.b.a.q.n.m;
import f.c.a.k_2;

import app.core.AssetsHolder;

/**
 * Static access to the loaded assets for the dialogs; every lookup goes to the one AssetLoader.
 */
public final class Assets {

    public static m getTexture(String name) {
        return AssetsHolder.getInstance().assets.getSprite(name);
    }

    public static m getTextureRegion(String name) {
        return AssetsHolder.getInstance().assets.getSprite(name);
    }

    public static m getSprite(String name) {
        return AssetsHolder.getInstance().assets.getSprite(name);
    }

    public static k_2 getSkeleton(String name) {
        return AssetsHolder.getInstance().assets.getSkeleton(name);
    }

    public static k_2 getSkeletonData(String name) {
        return AssetsHolder.getInstance().assets.getSkeleton(name);
    }

    public static f.b.a.n.b getSound(String name) {
        return AssetsHolder.getInstance().assets.getSound(name);
    }

    public static f.b.a.q.n.f_2 getParticleEffect(String name) {
        return AssetsHolder.getInstance().assets.getParticleEffect(name);
    }

    public static f.b.a.w.l_2 getBundle() {
        return AssetsHolder.getInstance().assets.getBundle();
    }
}
