/*
 * Plays levels from the launcher to check the tutorial overlay shown at their start: its info
 * text, which taps it lets through, and what a booster use costs while it runs. play starts a
 * fresh launcher, sets the level on Bounds and dispatches a ValueData with value 2. It then polls
 * until the overlay exists and its info dialog is visible, and waits one more second so taps reach
 * the screen. Taps land at actor centres, as in the other screen tests.
 */
package app.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.bubble.action.ShotController;
import app.dialog.DialogManager;
import app.events.ValueEvents;
import app.menu.InGameScreen;
import app.platform.Bounds;
import app.platform.GameApp;
import app.player.data.GameManager;
import device.Device;

/** J43: the tutorial of a level that unlocks a booster or previews a bubble kind, played from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    Device device = new Device();

    @Test
    public void aBoosterTutorialTakesOnlyItsSlotAndTheUseIsFree() throws Exception {
        // Level 2 introduces booster 1, the aim guide.
        TutorialOverlay tutorial = play(2);
        assertEquals("New booster", tutorial.infoDialog.titleLabel.getText().toString());
        assertEquals("Aim guide", tutorial.infoDialog.descriptionLabel.getText().toString());
        // The remaining count before use, compared after the tutorial's use to show it costs
        // nothing.
        int saved = GameManager.getInstance().getSkill(1).remain;
        tap(tutorial.infoDialog.closeButton);
        assertEquals(1, tutorial.currentStep.stepCount);
        // The overlay blocks the pause button during the step: no pause dialog opens and the step
        // does not advance.
        tap(((InGameScreen) ((GameApp) Gdx.app.getApplicationListener()).currentScreen).levelHud.pauseButton);
        assertFalse(DialogManager.getInstance().activeIndices.contains(DialogIndex.PauseDialog));
        assertEquals(1, tutorial.currentStep.stepCount);
        assertFalse(ShotController.aimGuideOn);
        // Tapping the slot the step points at moves to step 2 and turns the aim guide on.
        tap(tutorial.ui.slot1);
        assertEquals(2, tutorial.currentStep.stepCount);
        assertTrue(ShotController.aimGuideOn);
        assertEquals(saved, GameManager.getInstance().getSkill(1).remain);
    }

    @Test
    public void aBubblePreviewShowsThatBubble() throws Exception {
        TutorialOverlay tutorial = play(5);
        assertEquals("New obstacle", tutorial.infoDialog.titleLabel.getText().toString());
        assertEquals("Glass bubble", tutorial.infoDialog.descriptionLabel.getText().toString());
        tap(tutorial.infoDialog.closeButton);
        // After the info dialog closes, the tip label describes the previewed bubble.
        assertEquals("Glass breaks when a ball touches it.", tutorial.tipLabel.getText().toString());
    }

    /** Starts the launcher as on a fresh install, then the level as the level dialog's Play does; waits for the tutorial. */
    TutorialOverlay play(int level) throws Exception {
        device.start(Device.LAUNCHER);
        device.step("wait", "2");
        Bounds.level = level;
        ValueEvents.ValueData play = new ValueEvents.ValueData();
        play.value = 2;
        ValueEvents.dispatch(play);
        // Polls at most 40 times at 0.25 s, about 10 s of game time; the null check comes first
        // because the overlay only exists once the level has started.
        for (int i = 0; i < 40 && (TutorialOverlay.getInstance() == null || !TutorialOverlay.getInstance().infoDialog.isVisible()); i++) {
            device.step("wait", "0.25");
        }
        // describe supplies the failure message, so a timeout reports the device state for that
        // level.
        assertTrue(device.describe("level " + level), TutorialOverlay.getInstance().infoDialog.isVisible());
        // the screen takes the touches again once the dialog background has faded
        device.step("wait", "1");
        return TutorialOverlay.getInstance();
    }

    void tap(Actor actor) throws Exception {
        // Converts the actor's centre to screen coordinates so the tap lands where it is drawn.
        Vector2 at = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        device.step("tap", String.valueOf(at.x), String.valueOf(at.y));
    }
}
