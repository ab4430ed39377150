/*
 * Plays a given Sound once at full volume; SoundManager keeps a pool of these.
 */
package app.audio;

import com.badlogic.gdx.audio.Sound;

public class SoundPlayer {

    public void play(Sound sound) {
        sound.play(1f);
    }
}
