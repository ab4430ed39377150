/*
 * Forwards name lookups for sprites, skeletons, sounds, particle effects and the text bundle to
 * the AssetLoader in AssetsHolder. The holder is fetched again on each call rather than stored, so
 * every lookup uses whichever loader is set at that moment.
 */
package app.platform;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.I18NBundle;

import app.core.AssetsHolder;

/**
 * Static access to the loaded assets for the dialogs; every lookup goes to the one AssetLoader.
 */
public final class Assets {

    public static TextureRegion getTexture(String name) {
        return AssetsHolder.getInstance().assets.getSprite(name);
    }

    /**
     * Makes the same getSprite call as getTexture and getSprite, so all three return the same
     * region for a name.
     */
    public static TextureRegion getTextureRegion(String name) {
        return AssetsHolder.getInstance().assets.getSprite(name);
    }

    public static TextureRegion getSprite(String name) {
        return AssetsHolder.getInstance().assets.getSprite(name);
    }

    public static SkeletonData getSkeleton(String name) {
        return AssetsHolder.getInstance().assets.getSkeleton(name);
    }

    /**
     * Alias of getSkeleton.
     */
    public static SkeletonData getSkeletonData(String name) {
        return AssetsHolder.getInstance().assets.getSkeleton(name);
    }

    public static Sound getSound(String name) {
        return AssetsHolder.getInstance().assets.getSound(name);
    }

    public static ParticleEffect getParticleEffect(String name) {
        return AssetsHolder.getInstance().assets.getParticleEffect(name);
    }

    /**
     * Takes no name and returns the loader's one bundle.
     */
    public static I18NBundle getBundle() {
        return AssetsHolder.getInstance().assets.getBundle();
    }
}
