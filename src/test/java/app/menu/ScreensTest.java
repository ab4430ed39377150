/*
 * Drives the game through its launcher under Robolectric and checks the start menu, the level map,
 * choosing a level, the settings dialog and the back key. Each test calls launch, either directly
 * or through toMap or playLevelOne, so every test begins from a fresh start. It then moves the
 * game on with step strings such as "wait 2" or "back", and taps actors at the centre of where
 * they are drawn. Results are read from the game's current screen, from the DialogManager's open
 * indices and from the saved player data. toMap builds on launch, and playLevelOne builds on
 * toMap, so they must be called in that order of depth.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quatelio.bunnybubble.data.dataSchema.SettingData;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import app.core.AssetsHolder;
import app.dialog.DialogManager;
import app.platform.GameApp;
import app.player.data.GameManager;
import app.ui.dialog.ChooseLevelDialog;
import app.ui.dialog.SettingDialog;
import app.ui.levelmap.LevelMapItem;
import device.Device;

/** The start menu, the level map, choosing a level, settings and the back key, run from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Holds the running launcher; each launch starts it again, so state from an earlier test does
     * not leak into the next one.
     */
    Device device = new Device();

    @Test
    public void theAppStartsOnTheStartMenu() throws Exception {
        launch();
        assertTrue(game().currentScreen instanceof MenuScreen);

        // the project's texture loader makes the texture from the data it prepared, in the format asked for
        AssetManager manager = AssetsHolder.getInstance().assets.manager;
        // Unloading first makes the load below go through the loader with the RGB565 parameter
        // instead of keeping the texture already held under this path.
        manager.unload("images/p.png");
        TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
        parameter.format = Pixmap.Format.RGB565;
        manager.load("images/p.png", (Class) Texture.class, parameter);
        // finishLoading blocks until the queued load is done, so the get on the next line finds
        // the texture instead of throwing.
        manager.finishLoading();
        assertEquals(Pixmap.Format.RGB565, manager.get("images/p.png", Texture.class).getTextureData().getFormat());
    }

    @Test
    public void playOnTheStartMenuOpensTheLevelMap() throws Exception {
        launch();
        // Gives the start menu time to appear before its Play button is tapped.
        step("wait 2");
        tap(((MenuScreen) game().currentScreen).playButton);
        step("wait 2");
        assertTrue(game().currentScreen instanceof HomeScreen);
        // the coin bar follows the gold: the day's first visit to the map gives 100
        assertEquals("1100", ((HomeScreen) game().currentScreen).coinBar.goldLabel.getText().toString());
    }

    @Test
    public void anUnlockedLevelsMarkerOpensThatLevelALockedOneNothing() throws Exception {
        LevelMapItem[] markers = toMap().levelMap.firstSection.items;
        // The locked second marker is tapped first, while no dialog is open, so a false result can
        // only come from this tap.
        tap(markers[1].itemImage);
        step("wait 1");
        assertFalse(open(DialogIndex.ChooseLevelDialog));
        tap(markers[0].itemImage);
        step("wait 1");
        assertTrue(open(DialogIndex.ChooseLevelDialog));
        // The title shows that the dialog was filled for the tapped marker, not just opened.
        assertEquals("Lv.1", chooseLevel().titleLabel.getText().toString());
    }

    @Test
    public void playOnTheChosenLevelStartsThatLevel() throws Exception {
        playLevelOne();
        assertTrue(game().currentScreen instanceof InGameScreen);
        assertEquals(1, ((InGameScreen) game().currentScreen).levelController.levelRecord.getId());
    }

    @Test
    public void settingsToggleTheSavedMusicAndSoundAndSwitchTheLanguage() throws Exception {
        tap(toMap().settingButton);
        step("wait 1.5");
        SettingDialog settings = (SettingDialog) DialogManager.getInstance().dialogs.get(DialogIndex.SettingDialog);
        // The saved setting object is read directly, so the asserts check the stored data rather
        // than how the buttons look.
        SettingData saved = GameManager.getInstance().store.data.setting;
        tap(settings.musicButton);
        // The first tap flips music only; sound is still on from the defaults.
        assertFalse(saved.isMusicOn);
        assertTrue(saved.isSoundOn);
        tap(settings.soundButton);
        assertFalse(saved.isSoundOn);
        String language = settings.languageLabel.getText().toString();
        tap(settings.nextLanguageButton);
        // Any label different from the one before passes, so the test does not depend on the order
        // of the languages.
        assertNotEquals(language, settings.languageLabel.getText().toString());
    }

    @Test
    public void backClosesTheNewestDialogElseReachesTheScreen() throws Exception {
        playLevelOne();
        // Five seconds lets the level's own opening dialog close, so no dialog is open when back
        // is first pressed, as the next line checks.
        step("wait 5");
        assertTrue(DialogManager.getInstance().activeIndices.isEmpty());
        // With no dialog open, back reaches the level screen, which opens the pause dialog.
        step("back");
        step("wait 1");
        assertTrue(open(DialogIndex.PauseDialog));
        // Now a dialog is open, so back closes it instead of reaching the screen.
        step("back");
        step("wait 1");
        assertFalse(open(DialogIndex.PauseDialog));
        // the screen takes the back key again once its dialog is gone
        step("back");
        step("wait 1");
        assertTrue(open(DialogIndex.PauseDialog));
    }

    /** Starts the launcher as on a fresh install: the project's singletons and event lists start anew. */
    void launch() throws Exception {
        device.start(Device.LAUNCHER);
    }

    /** Play on the start menu, then the day's gift closes by itself. */
    HomeScreen toMap() throws Exception {
        launch();
        step("wait 2");
        tap(((MenuScreen) game().currentScreen).playButton);
        // The seven-second wait covers the map appearing as well as the gift closing itself, so
        // the caller gets a free map.
        step("wait 7");
        return (HomeScreen) game().currentScreen;
    }

    void playLevelOne() throws Exception {
        // Item 0 of the first section is level 1, which is the only level unlocked on a fresh
        // save.
        tap(toMap().levelMap.firstSection.items[0].itemImage);
        step("wait 1.5");
        tap(chooseLevel().startButton);
        step("wait 2");
    }

    ChooseLevelDialog chooseLevel() {
        // This returns the dialog object whether or not it is showing; whether it is open is
        // checked separately with open.
        return (ChooseLevelDialog) DialogManager.getInstance().dialogs.get(DialogIndex.ChooseLevelDialog);
    }

    boolean open(DialogIndex index) {
        // A dialog counts as open while its index is in activeIndices, regardless of its fade
        // state.
        return DialogManager.getInstance().activeIndices.contains(index);
    }

    GameApp game() {
        // The launcher installs the game as the libGDX application listener, so this only works
        // after launch.
        return (GameApp) Gdx.app.getApplicationListener();
    }

    void tap(Actor actor) throws Exception {
        // The actor's local centre is converted to screen coordinates so the tap lands where the
        // actor is drawn; for example, an actor 200 wide and 80 high is tapped at local (100, 40).
        Vector2 at = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        device.step("tap", String.valueOf(at.x), String.valueOf(at.y));
    }

    void step(String step) throws Exception {
        // "wait 1.5" splits into the arguments "wait" and "1.5", so no single argument can contain
        // a space.
        device.step(step.split(" "));
    }
}
