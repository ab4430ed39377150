package f.b.a.n;

import com.badlogic.gdx.audio.Music;

// Stand-in for libGDX Music under its generated name: the real interface with the generated members, and a wrapper for the backend's music.
public interface a extends Music {
    /** setLooping(boolean) */
    default void k(boolean looping) {
        setLooping(looping);
    }

    /** play() */
    default void h() {
        play();
    }

    /** The backend's music under the generated type. */
    final class Backed implements a {
        private final Music real;

        public Backed(Music real) {
            this.real = real;
        }

        @Override public void play() { real.play(); }
        @Override public void pause() { real.pause(); }
        @Override public void stop() { real.stop(); }
        @Override public boolean isPlaying() { return real.isPlaying(); }
        @Override public void setLooping(boolean looping) { real.setLooping(looping); }
        @Override public boolean isLooping() { return real.isLooping(); }
        @Override public void setVolume(float volume) { real.setVolume(volume); }
        @Override public float getVolume() { return real.getVolume(); }
        @Override public void setPan(float pan, float volume) { real.setPan(pan, volume); }
        @Override public void setPosition(float position) { real.setPosition(position); }
        @Override public float getPosition() { return real.getPosition(); }
        @Override public void dispose() { real.dispose(); }
        @Override public void setOnCompletionListener(OnCompletionListener listener) { real.setOnCompletionListener(listener); }
    }
}
