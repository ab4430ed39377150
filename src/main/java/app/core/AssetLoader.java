/*
 * Wraps a libGDX AssetManager that owns every loaded asset. The queue methods register atlases,
 * loose textures, Spine skeletons, the main font, shaders, particle effects and audio. loadAll()
 * runs them all, blocks until loading ends, registers this loader in AssetsHolder, adjusts the
 * shared main font and caches the three atlases. The getters then fetch assets by the same key
 * strings used when queueing, so they only work after loadAll(). The i18n bundle is loaded
 * separately by loadLanguage().
 */
package app.core;

import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.utils.SkeletonDataLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.assets.loaders.ShaderProgramLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.config.messageConfig.LanguageSetting;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;

import java.util.Locale;

public class AssetLoader {
    public final AssetManager manager = new AssetManager();
    /**
     * The three atlas fields stay null until loadAll() assigns them, and the atlas branches of
     * getSprite() dereference them.
     */
    public TextureAtlas uiAtlas;
    public TextureAtlas ingameAtlas;
    public TextureAtlas ballAtlas;

    // ATLAS PATHS
    public final String atlasPath(String n) {
        return n + ".atlas";
    }

    // JSON PATHS
    public final String jsonPath(String n) {
        return n + ".json";
    }

    // FRAGMENT PATHS
    public final String fragmentPath(String n) {
        return n + "_frag.glsl";
    }

    // VERTEX PATHS
    public final String vertexPath(String n) {
        return n + "_vert.glsl";
    }

    // BUNDLE
    public I18NBundle getBundle() {
        // Uses the same extensionless key that loadLanguage() queues, so it only works after
        // loadLanguage() has run.
        return manager.get("i18/MyBundle", I18NBundle.class);
    }

    // BALL SPRITES
    public TextureRegion getBallSprite(BubbleColor color) {
        String spriteName = BubbleColorUtil.getBubbleImagePath(color);
        // BubbleColor.None maps to an empty path, so a None bubble yields null here and callers
        // must handle that.
        if (spriteName.trim().isEmpty()) return null;
        return getSprite(spriteName);
    }

    // IMAGES
    // "images/" paths are loose textures; INGAME and BALL prefixes pick their atlas, anything else comes from the UI atlas
    public TextureRegion getSprite(String n) {
        // The checks run in order: "images/" first, then INGAME, then BALL. For example,
        // "BALLbb_red.png" drops ".png" and then "BALL", and "bb_red" is looked up in ballAtlas.
        // replace() removes every occurrence of a marker, not just a leading one.
        if (n.contains("images/")) {
            return new TextureRegion(getTexture(n));
        } else if (n.contains("INGAME")) {
            n = n.replace(".png", "");
            n = n.replace(".jpg", "");
            n = n.replace("INGAME", "");
            TextureRegion tr = ingameAtlas.findRegion(n);
            // A new TextureRegion is built from the found region's texture and UVs, so callers get
            // their own region object. A name missing from the atlas makes findRegion return null
            // and this line throws.
            return new TextureRegion(tr.getTexture(), tr.getU(), tr.getV(), tr.getU2(), tr.getV2());
        } else if (n.contains("BALL")) {
            n = n.replace(".png", "");
            n = n.replace(".jpg", "");
            n = n.replace("BALL", "");
            TextureRegion tr = ballAtlas.findRegion(n);
            return new TextureRegion(tr.getTexture(), tr.getU(), tr.getV(), tr.getU2(), tr.getV2());
        } else {
            // Only ".png" is stripped here, so a ".jpg" name keeps its extension in the UI atlas
            // lookup.
            n = n.replace(".png", "");
            TextureRegion tr = uiAtlas.findRegion(n);
            return new TextureRegion(tr.getTexture(), tr.getU(), tr.getV(), tr.getU2(), tr.getV2());
        }
    }

    // TEXTURES
    public Texture getTexture(String n) {
        // The generic manager.get(String) infers the asset type from the return type, so a key
        // loaded as a different type fails with a cast error.
        return manager.get(n);
    }

    // FONTS
    public BitmapFont getFont(String n) {
        return manager.get(n);
    }

    // MUSIC
    public Music getMusic(String n) {
        return manager.get(n);
    }

    // SOUND
    public Sound getSound(String n) {
        return manager.get(n);
    }

    // PARTICLES
    public ParticleEffect getParticleEffect(String n) {
        return manager.get(n);
    }

    // SHADERS
    public ShaderProgram getShader(String n) {
        // Shaders are keyed by their fragment path, matching queueShader(). "shader/glow/glow" is
        // looked up as "shader/glow/glow_frag.glsl".
        return manager.get(fragmentPath(n));
    }

    // SPINE
    public SkeletonData getSkeleton(String n) {
        // Skeletons are keyed by their JSON path, matching queueSpine().
        return manager.get(jsonPath(n));
    }



    /**
     * Everything is queued first, then manager.finishLoading() is called once before any asset is
     * fetched back below.
     */
    public void loadAll() {
        // IMAGES
        queueImages();

        // SPINE
        queueSpines();

        // FONTS
        queueFont();

        // SHADERS
        queueShaders();

        // PARTICLES
        queueParticles();

        // SOUNDS
        queueSounds();

        // WAIT
        manager.finishLoading();

        // Registration happens only after finishLoading(), so code reading AssetsHolder finds
        // every queued asset already loaded.
        AssetsHolder.getInstance().setAssets(this);
        BitmapFont font = getFont("font/main.fnt");
        // The scale is set on the shared font data, so every later getFont("font/main.fnt") user
        // sees it. Turning off integer positions keeps glyph coordinates from being rounded to
        // whole units at this small scale.
        font.getData().setScale(0.01f);
        font.setUseIntegerPositions(false);

        // The atlases can be fetched only after finishLoading(), because AssetManager.get throws
        // for assets that are not yet loaded.
        uiAtlas = manager.get("images/ui.atlas");
        ingameAtlas = manager.get("images/ingame.atlas");
        ballAtlas = manager.get("images/ball.atlas");
    }

    public void queueImages() {
        // The three atlases serve the INGAME, BALL and UI branches of getSprite(). The loose
        // textures after them are reached through its "images/" branch.
        manager.load("images/ui.atlas", TextureAtlas.class);
        manager.load("images/ingame.atlas", TextureAtlas.class);
        manager.load("images/ball.atlas", TextureAtlas.class);
        manager.load("images/bgStart.jpg", Texture.class);
        manager.load("images/dialog_dummy.png",Texture.class);
        manager.load("images/dummy.png", Texture.class);
        manager.load("images/map1.jpg", Texture.class);
        manager.load("images/map2.jpg", Texture.class);
        manager.load("images/map3.jpg", Texture.class);
        manager.load("images/p.png", Texture.class);
        manager.load("images/switchScreen.png", Texture.class);
    }

    public final void queueFont() {
        manager.load("font/main.fnt", BitmapFont.class);
    }

    public final void queueShaders() {
        queueShader("shader/grayScale/grayScale");
        queueShader("shader/cutOff/cutOff");
        queueShader("shader/glow/glow");
    }

    public void loadLanguage(LanguageSetting language) {
        // An already loaded bundle is unloaded first, so the new load runs with the new locale
        // parameter instead of reusing the old bundle.
        if (manager.contains("i18/MyBundle")) {
            manager.unload("i18/MyBundle");
        }
        // The setting's toString() is used as both the language and the country, so a value
        // printing as X gives new Locale(X, X).
        Locale l = new Locale(language.toString(), language.toString());

        manager.load("i18/MyBundle", I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(l, "UTF-8"));
        // Unlike the queue methods, this blocks until done. It can run before or after loadAll(),
        // and it also finishes anything else still queued.
        manager.finishLoading();
    }

    public final void queueShader(String name) {
        // The double-brace block is an anonymous parameter subclass that names both shader files
        // explicitly. "shader/cutOff/cutOff" reads cutOff_frag.glsl and cutOff_vert.glsl in that
        // folder.
        manager.load(fragmentPath(name), ShaderProgram.class, new ShaderProgramLoader.ShaderProgramParameter() {{
            fragmentFile = fragmentPath(name);
            vertexFile = vertexPath(name);
        }});

    }

    public void queueParticles() {
        manager.load("particle/star.pe", ParticleEffect.class);
        manager.load("particle/coin.pe", ParticleEffect.class);
        manager.load("particle/start.pe", ParticleEffect.class);
        manager.load("particle/confetti.pe", ParticleEffect.class);
        manager.load("particle/endConfetti.pe", ParticleEffect.class);
        manager.load("particle/endConfetti2.pe", ParticleEffect.class);
        manager.load("particle/endConfetti3.pe", ParticleEffect.class);
        manager.load("particle/endConfetti4.pe", ParticleEffect.class);
        manager.load("particle/endConfetti5.pe", ParticleEffect.class);
    }

    public void queueSounds() {
        // MUSIC
        manager.load("sfx/bg_home.mp3", Music.class);
        manager.load("sfx/bg_ingame.mp3", Music.class);

        // MISC
        manager.load("sfx/jar.mp3", Sound.class);
        manager.load("sfx/wood_broke.mp3", Sound.class);
        manager.load("sfx/nice.mp3", Sound.class);
        manager.load("sfx/notification.mp3", Sound.class);
        manager.load("sfx/pop_1.mp3", Sound.class);
        manager.load("sfx/magnificent.mp3", Sound.class);
        manager.load("sfx/lose.mp3", Sound.class);
        manager.load("sfx/ice_broke.mp3", Sound.class);
        manager.load("sfx/great.mp3", Sound.class);
        manager.load("sfx/good_shoot.mp3", Sound.class);
        manager.load("sfx/go.mp3", Sound.class);
        manager.load("sfx/excellent.mp3", Sound.class);
        manager.load("sfx/firework.mp3", Sound.class);
        manager.load("sfx/electric.mp3", Sound.class);
        manager.load("sfx/break.mp3", Sound.class);
        manager.load("sfx/coin.mp3", Sound.class);
        manager.load("sfx/bomb.mp3", Sound.class);
        manager.load("sfx/bee_impact.mp3", Sound.class);
        manager.load("sfx/bee.mp3", Sound.class);
        manager.load("sfx/win.mp3", Sound.class);

        manager.load("sfx/star_gain.mp3", Sound.class);
        manager.load("sfx/bb_attach.mp3", Sound.class);
        // UI
        manager.load("sfx/ui_yes.mp3", Sound.class);
        manager.load("sfx/star.mp3", Sound.class);
        manager.load("sfx/spin.mp3", Sound.class);
        manager.load("sfx/ui_no.mp3", Sound.class);
        manager.load("sfx/spin_reward.mp3", Sound.class);
        manager.load("sfx/purchase.mp3", Sound.class);
    }

    public final void queueSpines() {
        // Sets a loader for SkeletonData on the manager before any spine entries of that type are
        // queued below.
        manager.setLoader(SkeletonData.class, new SkeletonDataLoader(new InternalFileHandleResolver()));

        queueSpine("spine/bee_flying", 0.01f);
        queueSpine("spine/BunnySmall", 0.01f);
        queueSpine("spine/BunnyBoy", 0.01f);
        queueSpine("spine/Bubble_Electric", 0.01f);
        queueSpine("spine/Bubble_Bomb", 0.01f);
        queueSpine("spine/Item_BallExplode", 0.01f);
    }

    public final void queueSpine(String name, float scale) {
        // The skeleton's atlas shares its base name, so "spine/BunnyBoy" loads
        // "spine/BunnyBoy.json" with "spine/BunnyBoy.atlas" at scale 0.01.
        manager.load(jsonPath(name), SkeletonData.class, new SkeletonDataLoader.SkeletonDataParameter(atlasPath(name), scale));
    }
}
