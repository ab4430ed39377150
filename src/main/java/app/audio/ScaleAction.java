package app.audio;

/**
 * Holds no state, so the pooled instances in SoundManager are interchangeable.
 */
public class ScaleAction {

    public void applyUnitScale(f.b.a.n.b sound) {
        sound.r(1f);
    }
}
