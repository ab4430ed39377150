/*
 * Plays one looping background track and short sound effects, following the music and sound
 * settings kept by GameManager. The shared instance comes from getInstance, and init must run on
 * it before any playMusic or playEffect call, since init sets assets and fills the effect pool.
 * playEffect hands each sound to the next SoundPlayer in the pool in turn, while playMusic keeps
 * at most one Music playing. update adds the frame time to the timers that updateIceTimer and
 * updateJarTimer check to limit how often their effects repeat.
 */
package app.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.player.data.GameManager;
import app.player.data.ValueObserver.ValueListener;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

    public static SoundManager instance;

    public AssetLoader assets;
    public Music music;
    public List<SoundPlayer> effects = new ArrayList<SoundPlayer>();
    /**
     * Index of the pool slot the next playEffect uses; it stays from 0 to effects.size() - 1.
     */
    public int nextEffect = 0;
    public boolean musicOff;
    public boolean soundOff;
    public String currentMusicPath = "";
    public boolean paused = false;

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }

        return instance;
    }

    public void playMusic(final String path) {
        // A null music counts as a change, so after stopMusic the same path loads and plays again.
        boolean pathChanged = !currentMusicPath.equals(path) || music == null;
        // The path is stored even when nothing plays, so the music listener in init can start it
        // once music is turned on.
        currentMusicPath = path;
        // Do not start playing while paused or while music is off
        if (paused || musicOff) {
            return;
        }

        // Calling again with the path already playing leaves the track running instead of
        // restarting it.
        if (pathChanged) {
            if (music != null) {
                music.stop();
            }
            music = assets.getMusic(path);
            music.setLooping(true);
            music.setVolume(0.4f);
            music.play();
        }
    }

    public void playEffect(final String path) {
        // Do not start playing if sound is off
        if (soundOff) {
            return;
        }

        SoundPlayer player = effects.get(nextEffect);
        player.play(assets.getSound(path));
        nextEffect++;
        // With a pool of 3, successive calls use slots 0, 1, 2, 0 and so on.
        if (nextEffect >= effects.size()) nextEffect = 0;
    }

    public void init(int effectPoolSize) {
        assets = AssetsHolder.getInstance().assets;
        for (int i = 0; i < effectPoolSize; i++) {
            effects.add(new SoundPlayer());
        }
        musicOff = !GameManager.getInstance().isMusicOn();
        soundOff = !GameManager.getInstance().isSoundOn();
        ValueListener soundListener = new ValueListener() {
            @Override
            public void invoke(Object value) {
                soundOff = !(boolean) value;
            }
        };
        GameManager.getInstance().removeListener("setting/isSoundOn", soundListener);

        GameManager.getInstance().addListener("setting/isSoundOn", soundListener);
        ValueListener musicListener = new ValueListener() {
            @Override
            public void invoke(Object value) {
                // The value must be a Boolean; turning music on replays currentMusicPath and
                // turning it off releases the track.
                musicOff = !(boolean) value;

                if (!musicOff) {
                    playMusic(currentMusicPath);
                } else {
                    stopMusic();
                }
            }
        };
        GameManager.getInstance().removeListener("setting/isMusicOn", musicListener);

        GameManager.getInstance().addListener("setting/isMusicOn", musicListener);
    }

    public void stopMusic() {
        if (music != null) {
            music.stop();
            music = null;
        }
    }

    public float iceTimer = 0f;
    public float iceDelay = 1f;

    public void updateIceTimer() {
        // The effect plays only once iceTimer has reached iceDelay, and the timer then restarts,
        // so with iceDelay 1f calls within a second of the last play are dropped.
        if (iceTimer >= iceDelay) {
            iceTimer = 0f;
            playEffect("sfx/ice_broke.mp3");
        }
    }

    public float jarTimer = 0f;
    public float jarDelay = 0.25f;

    public void updateJarTimer() {
        if (jarTimer >= jarDelay) {
            jarTimer = 0f;
            playEffect("sfx/jar.mp3");
        }
    }

    public float timer = 0f;
    public float timerPeriod = 0.01f;

    public void update() {
        // The same getDeltaTime() value is added to all three timers.
        timer += Gdx.graphics.getDeltaTime();
        iceTimer += Gdx.graphics.getDeltaTime();
        jarTimer += Gdx.graphics.getDeltaTime();

        // The timer is reset to 0 rather than reduced by timerPeriod, so time past the period is
        // lost.
        if (timer >= timerPeriod) {
            onInterval();
            timer = 0;
        }
    }

    public void onInterval() {

    }
}
