package app.core;

import com.badlogic.gdx.graphics.Texture;
import com.quatelio.bunnybubble.config.messageConfig.LanguageSetting;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;

import f.b.a.q.n.l_2;
import f.b.a.q.n.m;
import f.b.a.q.p.o;
import f.c.a.k_2;

import java.util.Locale;

/**
 * Queues every asset on one manager and fetches them back by the same path keys used when queuing.
 */
public class AssetLoader {
    public final f.b.a.m.e_2 manager = new f.b.a.m.e_2();
    public l_2 uiAtlas;
    public l_2 ingameAtlas;
    public l_2 ballAtlas;

    // ATLAS PATHS
    public final String atlasPath(String n) {
        // e.g. "spine/BunnyBoy" gives "spine/BunnyBoy.atlas".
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
    public f.b.a.w.l_2 getBundle() {
        // The key must match the one loadLanguage() queues.
        return manager.C("i18/MyBundle", f.b.a.w.l_2.class);
    }

    // BALL SPRITES
    public m getBallSprite(BubbleColor color) {
        String spriteName = BubbleColorUtil.getBubbleImagePath(color);
        // A blank path means the color had no mapped sprite, so no atlas lookup is tried.
        if (spriteName.trim().isEmpty()) return null;
        return getSprite(spriteName);
    }

    // IMAGES
    // "images/" paths are loose textures; INGAME and BALL prefixes pick their atlas, anything else comes from the UI atlas
    public m getSprite(String n) {
        // Order matters: an "images/" path is a loose texture even if it also contains INGAME or
        // BALL, and a name with both prefixes goes to the ingame atlas.
        if (n.contains("images/")) {
            return new m(getTexture(n));
        } else if (n.contains("INGAME")) {
            // e.g. "INGAMEitem2.png" is looked up as "item2" in the ingame atlas.
            n = n.replace(".png", "");
            n = n.replace(".jpg", "");
            n = n.replace("INGAME", "");
            m tr = ingameAtlas.n(n);
            // Callers get a new instance built from the atlas entry's fields, not the entry
            // itself.
            return new m(tr.f(), tr.g(), tr.i(), tr.h(), tr.j());
        } else if (n.contains("BALL")) {
            n = n.replace(".png", "");
            n = n.replace(".jpg", "");
            // e.g. "BALLbb_red.png" is looked up as "bb_red" in the ball atlas.
            n = n.replace("BALL", "");
            m tr = ballAtlas.n(n);
            return new m(tr.f(), tr.g(), tr.i(), tr.h(), tr.j());
        } else {
            // Only ".png" is stripped for UI names, so a ".jpg" name keeps its extension in the
            // lookup.
            n = n.replace(".png", "");
            m tr = uiAtlas.n(n);
            return new m(tr.f(), tr.g(), tr.i(), tr.h(), tr.j());
        }
    }

    // TEXTURES
    public Texture getTexture(String n) {
        return (Texture) manager.B(n);
    }

    // FONTS
    public f.b.a.q.n.b getFont(String n) {
        return (f.b.a.q.n.b) manager.B(n);
    }

    // MUSIC
    public f.b.a.n.a getMusic(String n) {
        return (f.b.a.n.a) manager.B(n);
    }

    // SOUND
    public f.b.a.n.b getSound(String n) {
        return (f.b.a.n.b) manager.B(n);
    }

    // PARTICLES
    public f.b.a.q.n.f_2 getParticleEffect(String n) {
        return manager.B(n);
    }

    // SHADERS
    public o getShader(String n) {
        // Shaders are keyed by their fragment path, e.g. "shader/glow/glow" gives
        // "shader/glow/glow_frag.glsl", as queueShader() registers them.
        return manager.B(fragmentPath(n));
    }

    // SPINE
    public k_2 getSkeleton(String n) {
        // Spines are keyed by their json path, as queueSpine() registers them.
        return manager.B(jsonPath(n));
    }



    /**
     * Everything is queued first, then manager.v() is called once before any asset is fetched back
     * below.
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
        manager.v();

        // The loader is published before the atlas fields below are set, so until then its atlas
        // fields are still null.
        AssetsHolder.getInstance().setAssets(this);
        // The path must match the one queued in queueFont().
        f.b.a.q.n.b font = getFont("font/main.fnt");
        font.n().l(0.01f);
        font.a0(false);

        uiAtlas = (l_2) manager.B("images/ui.atlas");
        ingameAtlas = (l_2) manager.B("images/ingame.atlas");
        ballAtlas = (l_2) manager.B("images/ball.atlas");
    }

    public void queueImages() {
        manager.k0("images/ui.atlas", l_2.class);
        manager.k0("images/ingame.atlas", l_2.class);
        manager.k0("images/ball.atlas", l_2.class);
        manager.k0("images/bgStart.jpg", Texture.class);
        manager.k0("images/dialog_dummy.png",Texture.class);
        manager.k0("images/dummy.png", Texture.class);
        manager.k0("images/map1.jpg", Texture.class);
        manager.k0("images/map2.jpg", Texture.class);
        manager.k0("images/map3.jpg", Texture.class);
        manager.k0("images/p.png", Texture.class);
        manager.k0("images/switchScreen.png", Texture.class);
    }

    public final void queueFont() {
        manager.k0("font/main.fnt", f.b.a.q.n.b.class);
    }

    public final void queueShaders() {
        queueShader("shader/grayScale/grayScale");
        queueShader("shader/cutOff/cutOff");
        queueShader("shader/glow/glow");
    }

    public void loadLanguage(LanguageSetting language) {
        // Any previously loaded bundle is unloaded first so the new locale replaces it under the
        // same key.
        if (manager.u("i18/MyBundle")) {
            manager.r0("i18/MyBundle");
        }
        // The same text is used for language and country, e.g. a setting whose toString() is "xx"
        // gives Locale("xx", "xx").
        Locale l = new Locale(language.toString(), language.toString());

        manager.l0("i18/MyBundle", f.b.a.w.l_2.class, new f.b.a.m.f.f_2.a(l, "UTF-8"));
        manager.v();
    }

    public final void queueShader(String name) {
        // The entry is keyed by the fragment path, while the parameters carry both files, e.g.
        // "shader/cutOff/cutOff_frag.glsl" and "shader/cutOff/cutOff_vert.glsl".
        manager.l0(fragmentPath(name), o.class, new f.b.a.m.f.k_2.a() {{
            c = fragmentPath(name);
            b = vertexPath(name);
        }});

    }

    public void queueParticles() {
        manager.k0("particle/star.pe", f.b.a.q.n.f_2.class);
        manager.k0("particle/coin.pe", f.b.a.q.n.f_2.class);
        manager.k0("particle/start.pe", f.b.a.q.n.f_2.class);
        manager.k0("particle/confetti.pe", f.b.a.q.n.f_2.class);
        manager.k0("particle/endConfetti.pe", f.b.a.q.n.f_2.class);
        manager.k0("particle/endConfetti2.pe", f.b.a.q.n.f_2.class);
        manager.k0("particle/endConfetti3.pe", f.b.a.q.n.f_2.class);
        manager.k0("particle/endConfetti4.pe", f.b.a.q.n.f_2.class);
        manager.k0("particle/endConfetti5.pe", f.b.a.q.n.f_2.class);
    }

    public void queueSounds() {
        // MUSIC
        manager.k0("sfx/bg_home.mp3", f.b.a.n.a.class);
        manager.k0("sfx/bg_ingame.mp3", f.b.a.n.a.class);

        // MISC
        manager.k0("sfx/jar.mp3", f.b.a.n.b.class);
        manager.k0("sfx/wood_broke.mp3", f.b.a.n.b.class);
        manager.k0("sfx/nice.mp3", f.b.a.n.b.class);
        manager.k0("sfx/notification.mp3", f.b.a.n.b.class);
        manager.k0("sfx/pop_1.mp3", f.b.a.n.b.class);
        manager.k0("sfx/magnificent.mp3", f.b.a.n.b.class);
        manager.k0("sfx/lose.mp3", f.b.a.n.b.class);
        manager.k0("sfx/ice_broke.mp3", f.b.a.n.b.class);
        manager.k0("sfx/great.mp3", f.b.a.n.b.class);
        manager.k0("sfx/good_shoot.mp3", f.b.a.n.b.class);
        manager.k0("sfx/go.mp3", f.b.a.n.b.class);
        manager.k0("sfx/excellent.mp3", f.b.a.n.b.class);
        manager.k0("sfx/firework.mp3", f.b.a.n.b.class);
        manager.k0("sfx/electric.mp3", f.b.a.n.b.class);
        manager.k0("sfx/break.mp3", f.b.a.n.b.class);
        manager.k0("sfx/coin.mp3", f.b.a.n.b.class);
        manager.k0("sfx/bomb.mp3", f.b.a.n.b.class);
        manager.k0("sfx/bee_impact.mp3", f.b.a.n.b.class);
        manager.k0("sfx/bee.mp3", f.b.a.n.b.class);
        manager.k0("sfx/win.mp3", f.b.a.n.b.class);

        manager.k0("sfx/star_gain.mp3", f.b.a.n.b.class);
        manager.k0("sfx/bb_attach.mp3", f.b.a.n.b.class);
        // UI
        manager.k0("sfx/ui_yes.mp3", f.b.a.n.b.class);
        manager.k0("sfx/star.mp3", f.b.a.n.b.class);
        manager.k0("sfx/spin.mp3", f.b.a.n.b.class);
        manager.k0("sfx/ui_no.mp3", f.b.a.n.b.class);
        manager.k0("sfx/spin_reward.mp3", f.b.a.n.b.class);
        manager.k0("sfx/purchase.mp3", f.b.a.n.b.class);
    }

    public final void queueSpines() {
        // Sets a loader for k_2 on the manager before any spine entries of that type are queued
        // below.
        manager.n0(k_2.class, new f.c.a.u.c(new f.b.a.m.f.q.a()));

        queueSpine("spine/bee_flying", 0.01f);
        queueSpine("spine/BunnySmall", 0.01f);
        queueSpine("spine/BunnyBoy", 0.01f);
        queueSpine("spine/Bubble_Electric", 0.01f);
        queueSpine("spine/Bubble_Bomb", 0.01f);
        queueSpine("spine/Item_BallExplode", 0.01f);
    }

    public final void queueSpine(String name, float scale) {
        // A spine's json and atlas share one base name, e.g. "spine/bee_flying.json" and
        // "spine/bee_flying.atlas", and both use the given scale.
        manager.l0(jsonPath(name), k_2.class, new f.c.a.u.c.a(atlasPath(name), scale));
    }
}
