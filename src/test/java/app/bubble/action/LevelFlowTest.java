package app.bubble.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.google.android.gms.ads.MobileAds;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.LevelData;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.ConfigManager;
import app.dialog.DialogManager;
import app.menu.HomeScreen;
import app.menu.InGameScreen;
import app.model.stat.LevelPayload;
import app.platform.Bounds;
import app.platform.GameApp;
import app.player.data.GameManager;
import app.ui.dialog.LevelCompleteDialog;
import device.Device;
import game.ingame.CursorParticle;

/**
 * Level 1 played from AndroidLauncher on the device stand-in (720 x 1280 surface, 100 pixels a
 * stage unit, the cannon at 360,1035): the choose-level dialog's Play, the Ready-Go intro, aiming,
 * shooting, swapping, winning, running out of moves and the boosters.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelFlowTest {
    final Device device = new Device();
    GameManager saved;
    InGameScreen game;
    ShotController shot;

    /** Opens the choose-level dialog on level 1 as its map marker does, presses Play and taps the bunny tips away. */
    void playLevelOne(int... unlockedBoosters) throws Exception {
        launch();
        for (int id : unlockedBoosters) saved.unlockSkill(id);
        LevelPayload level = new LevelPayload();
        level.value = 1;
        DialogManager.getInstance().showDialogWith(DialogIndex.ChooseLevelDialog, level);
        step("wait 2;tap 360 815;wait 6");
        game = ((GameApp) Gdx.app.getApplicationListener()).inGameScreen;
        shot = game.shotController;
        step("tap 360 640;wait 1;tap 360 640;wait 1");
    }

    /** Starts the launcher as on a fresh install: the project's singletons and event lists start anew. */
    void launch() throws Exception {
        device.start(Device.LAUNCHER);
        saved = GameManager.getInstance();
    }

    void step(String steps) throws Exception {
        for (String step : steps.split(";")) device.step(step.split(" "));
    }

    /** A shot aimed up and to the left, at the cell (5,4). */
    void shootLeft() throws Exception {
        step("drag 360 900 300 300;wait 4");
    }

    void touch(int action, float x, float y) throws Exception {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        device.graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        device.frame();
    }

    int trailLength() {
        int shown = 0;
        for (CursorParticle particle : game.cursorTrail.particles) if (particle.isVisible()) shown++;
        return shown;
    }

    /** Loads both balls with a colour the board lacks, so that the shots only attach and never free a bunny by chance. */
    void loadColourTheBoardLacks() {
        java.util.Set<BubbleColor> used = new java.util.HashSet<>();
        for (app.bubble.Bubble bubble : game.board.model.visibleBubbles()) used.add(bubble.getColor());
        for (BubbleColor colour : BubbleColor.values()) {
            if (colour != BubbleColor.None && colour != BubbleColor.All && !used.contains(colour)) {
                shot.currentColor = shot.reserveColor = colour;
                return;
            }
        }
    }

    int bubbles() {
        return game.board.model.visibleBubbles().size();
    }

    boolean showing(DialogIndex dialog) {
        return DialogManager.getInstance().activeIndices.contains(dialog);
    }

    @After
    public void adsFill() {
        MobileAds.noFill = false;
    }

    @Test
    public void playOnTheChosenLevelShowsItWithItsMoves() throws Exception {
        playLevelOne();
        LevelConfigRecord record = ConfigManager.getInstance().levelConfig.getById(1);
        assertEquals(game, ((GameApp) Gdx.app.getApplicationListener()).currentScreen);
        assertFalse("the Ready-Go intro has closed", showing(DialogIndex.StartDialog));
        // two of the level's moves are loaded as the red and the blue ball
        assertEquals(record.getMove() - 2, game.levelMoveHud.moveCount);
        assertEquals(String.valueOf(record.getMove() - 2), game.levelMoveHud.countLabel.getText().toString());
        assertEquals(52, bubbles());
        assertTrue(shot.canShoot);
        assertEquals(game.hud, game.hud.coinCount.getParent());
        assertEquals(String.valueOf(GameManager.getInstance().getGold()), game.hud.coinCount.getText().toString());
    }

    @Test
    public void aReleaseFiresAlongTheAimedPathUnlessBelowTheCancelLine() throws Exception {
        playLevelOne();
        touch(MotionEvent.ACTION_DOWN, 360, 900);
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        assertTrue("the trail shows the aim", trailLength() > 0);
        touch(MotionEvent.ACTION_UP, 300, 300);
        assertTrue(shot.shooting);
        assertEquals(0, trailLength());
        // the ball leaves the cannon up and to the left, along the first segment of the path
        assertTrue(shot.ball.getPosition().x < Bounds.origin.x && shot.ball.getPosition().y > Bounds.origin.y);
        step("wait 4");
        assertFalse(shot.shooting);
        assertEquals(27, game.levelMoveHud.moveCount);
        assertNotEquals("the ball joined the board", 52, bubbles());

        step("drag 360 900 360 1100;wait 2");
        assertFalse(shot.shooting);
        assertEquals(27, game.levelMoveHud.moveCount);
        assertEquals(Bounds.origin, shot.ball.getPosition());
    }

    @Test
    public void swapExchangesTheColoursButNotWhileAShotFlies() throws Exception {
        playLevelOne();
        BubbleColor current = shot.currentColor;
        BubbleColor reserve = shot.reserveColor;
        step("tap 200 1080;wait 1");
        assertEquals(reserve, shot.currentColor);
        assertEquals(current, shot.reserveColor);

        step("drag 360 900 300 300;tap 200 1080");
        assertTrue(shot.shooting);
        assertFalse("no swap starts in flight", shot.busy);
        assertEquals(reserve, shot.currentColor);
    }

    @Test
    public void clearingTheTargetWinsSavesOnceAndNextOpensTheNextLevel() throws Exception {
        playLevelOne(2, 3);
        int stars = saved.getStarCount();
        int mission = saved.getCurrentMission();
        // a rainbow ball frees the first bunny, an electric ball the second
        step("tap 404 1230;wait 1");
        shootLeft();
        step("tap 524 1230;wait 1;drag 360 900 500 300");
        step("wait 8");
        assertEquals(game.levelController.targetCount, game.levelController.collectedCount);
        step("wait 10");
        assertTrue(showing(DialogIndex.WinDialog));
        assertEquals("the bonus bubbles leave the cannon's point in place", new Vector2(3.6f, 2.45f), Bounds.origin);
        int earned = game.levelController.starsEarned;
        LevelCompleteDialog win = (LevelCompleteDialog) DialogManager.getInstance().dialogs.get(DialogIndex.WinDialog);
        assertEquals(earned >= 1, win.star1.star1.isVisible());
        assertEquals(earned >= 3, win.star3.star1.isVisible());
        assertEquals(game.levelController.score, win.levelData.score);
        LevelData result = saved.getLevelData(1);
        assertEquals(earned, result.star);
        assertEquals(win.levelData.score, result.score);
        assertEquals(stars + earned, saved.getStarCount());
        assertEquals(mission + 1, saved.getCurrentMission());

        step("tap 510 790;wait 4");
        assertTrue(((GameApp) Gdx.app.getApplicationListener()).currentScreen instanceof HomeScreen);
        assertEquals(2, Bounds.level);
        assertTrue(showing(DialogIndex.ChooseLevelDialog));
    }

    @Test
    public void outOfMovesAnAdOffersExtraMovesAndWithoutOneTheLevelIsLost() throws Exception {
        playLevelOne();
        game.levelMoveHud.setMoveCount(0);
        loadColourTheBoardLacks();
        // the red ball, then the blue one as the last bubble
        shootLeft();
        shootLeft();
        assertTrue(showing(DialogIndex.MoreMoveDialog));
        // the watched ad's successor fails to load
        MobileAds.noFill = true;
        step("wait 1;tap 492 805;wait 2");
        assertFalse(showing(DialogIndex.MoreMoveDialog));
        assertEquals(8, game.levelMoveHud.moveCount);
        assertTrue(shot.canShoot);

        game.levelMoveHud.setMoveCount(0);
        loadColourTheBoardLacks();
        shootLeft();
        shootLeft();
        assertFalse(showing(DialogIndex.MoreMoveDialog));
        assertTrue(showing(DialogIndex.LoseDialog));
        step("wait 2;tap 360 770;wait 4");
        assertEquals(28, game.levelMoveHud.moveCount);
        assertEquals(52, bubbles());
    }

    @Test
    public void decliningExtraMovesEndsTheLevel() throws Exception {
        playLevelOne();
        game.levelMoveHud.setMoveCount(0);
        loadColourTheBoardLacks();
        shootLeft();
        shootLeft();
        step("wait 1;tap 228 805;wait 2");
        assertTrue(showing(DialogIndex.LoseDialog));
        assertFalse(showing(DialogIndex.MoreMoveDialog));
        assertEquals(0, game.levelMoveHud.moveCount);
        assertFalse(shot.canShoot);
    }

    @Test
    public void eachBoosterWorksOnceTakesOneFromItsCountAndAtZeroOffersToBuy() throws Exception {
        playLevelOne(1, 2, 3, 4, 5);
        int[] counts = new int[5];
        for (int id = 1; id <= 4; id++) counts[id] = saved.getSkill(id).remain;

        // 1, aim guide: the trail is no longer cut at 8 dots; a second tap does nothing
        step("tap 290 1230;wait 1;tap 290 1230;wait 1");
        assertEquals(counts[1] - 1, saved.getSkill(1).remain);
        touch(MotionEvent.ACTION_DOWN, 360, 900);
        touch(MotionEvent.ACTION_MOVE, 300, 300);
        assertTrue(trailLength() > 8);
        // released below the cancel line: the level's own board stays for the next boosters
        touch(MotionEvent.ACTION_MOVE, 360, 1100);
        touch(MotionEvent.ACTION_UP, 360, 1100);

        // 4, carrot: passes through and takes the bubbles it touches
        int before = bubbles();
        step("tap 644 1230;wait 1");
        assertEquals(shot.carrotMode, shot.mode);
        shootLeft();
        assertTrue(bubbles() < before - 3);
        assertEquals(counts[4] - 1, saved.getSkill(4).remain);
        assertEquals(shot.normalMode, shot.mode);

        // 5, bomb, once charged: explodes around the hit and empties the charge
        game.hud.slot5.charge = 60;
        before = bubbles();
        step("tap 130 1230;wait 1");
        assertEquals(shot.bombMode, shot.mode);
        step("drag 360 900 500 300;wait 4");
        assertTrue(bubbles() < before);
        assertTrue("the charge was emptied", game.hud.slot5.charge < 60);

        // 2, rainbow: clears the clusters around the ball
        before = bubbles();
        step("tap 404 1230;wait 1");
        assertEquals(BubbleColor.All, shot.currentColor);
        shootLeft();
        assertTrue(bubbles() < before);
        assertEquals(counts[2] - 1, saved.getSkill(2).remain);
        assertNotEquals(BubbleColor.All, shot.currentColor);

        // 3, electric: clears the column line it hits
        before = bubbles();
        step("tap 524 1230;wait 1");
        assertEquals(shot.electricMode, shot.mode);
        step("drag 360 900 500 300;wait 4");
        assertTrue(bubbles() < before);
        assertEquals(counts[3] - 1, saved.getSkill(3).remain);
        assertNotNull(shot.mode);

        // at zero the slot offers to buy more
        while (saved.getSkill(4).remain > 0) saved.consumeSkill(4);
        step("tap 644 1230;wait 1");
        assertTrue(showing(DialogIndex.BuyBoosterDialog));
        assertEquals(shot.normalMode, shot.mode);
    }
}
