package f.b.a.n;

import com.badlogic.gdx.audio.Sound;

// Stand-in for libGDX Sound under its generated name: the real interface with the generated member, and a wrapper for the backend's sound.
public interface b extends Sound {
    /** play(float volume) */
    default long r(float volume) {
        return play(volume);
    }

    /** The backend's sound under the generated type. */
    final class Backed implements b {
        private final Sound real;

        public Backed(Sound real) {
            this.real = real;
        }

        @Override public long play() { return real.play(); }
        @Override public long play(float volume) { return real.play(volume); }
        @Override public long play(float volume, float pitch, float pan) { return real.play(volume, pitch, pan); }
        @Override public long loop() { return real.loop(); }
        @Override public long loop(float volume) { return real.loop(volume); }
        @Override public long loop(float volume, float pitch, float pan) { return real.loop(volume, pitch, pan); }
        @Override public void stop() { real.stop(); }
        @Override public void pause() { real.pause(); }
        @Override public void resume() { real.resume(); }
        @Override public void dispose() { real.dispose(); }
        @Override public void stop(long soundId) { real.stop(soundId); }
        @Override public void pause(long soundId) { real.pause(soundId); }
        @Override public void resume(long soundId) { real.resume(soundId); }
        @Override public void setLooping(long soundId, boolean looping) { real.setLooping(soundId, looping); }
        @Override public void setPitch(long soundId, float pitch) { real.setPitch(soundId, pitch); }
        @Override public void setVolume(long soundId, float volume) { real.setVolume(soundId, volume); }
        @Override public void setPan(long soundId, float pan, float volume) { real.setPan(soundId, pan, volume); }
    }
}
