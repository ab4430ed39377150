/*
 * Base class for tutorial steps. start and finish each play the notification sound and then call
 * the subclass hook. stepCount is the shared stage counter that subclasses advance in onStart and
 * reset in onFinish.
 */
package app.tutorial;

import app.audio.SoundManager;

public abstract class TutorialStep {
    public int stepCount = 0;

    public TutorialOverlay overlay;

    public TutorialStep(TutorialOverlay overlay) {
        this.overlay = overlay;
    }

    public void start() {
        SoundManager.getInstance().playEffect("sfx/notification.mp3");
        onStart();
    }

    public void finish() {
        SoundManager.getInstance().playEffect("sfx/notification.mp3");
        onFinish();
    }

    public abstract void onStart();

    public abstract void onFinish();
}
