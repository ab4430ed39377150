/*
 * Runs real levels from the configs on the device and checks the board's rules: clusters of three
 * popping and scoring, short matrices, cut-off bubbles falling into jars, the special bubbles, the
 * bunny target, the star thresholds and the physics step. Each test starts the launcher through
 * enterLevel, sets Bounds.level, shows screen 2 and then reads the grid from the in-game screen's
 * board model. The shoot helper skips aiming and flight: it writes the hit cell and colour
 * straight into the ShotController and runs the whole turn in one call. Bomb, electric, wood,
 * glass and bunny bubbles are set off by calling explode on them directly, without a shot.
 */
package app.bubble.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.bubble.Bubble;
import app.bubble.action.ShotController;
import app.config.ConfigManager;
import app.events.ProgressEvents;
import app.menu.InGameScreen;
import app.physics.PhysicsWorld;
import app.platform.Bounds;
import app.platform.GameApp;
import device.Device;
import game.ingame.LevelController;
import game.ingame.LevelHud;

/** The board of a level from the configs, as the program plays it (J36, J37). */
@RunWith(RobolectricTestRunner.class)
public class BubbleBoardTest {
    /**
     * A new test instance is made for each test, so each test gets its own device and its own
     * launch.
     */
    Device device = new Device();
    InGameScreen screen;
    /**
     * Read again after the board loads another level, as the matrix test does, so that checks use
     * the board now in play.
     */
    BubbleGrid grid;

    void enterLevel(int level) throws Exception {
        device.start(Device.LAUNCHER);
        // Set before screen 2 is shown so that the in-game screen opens on this level; the
        // special-bubble tests rely on it to reach levels 9 to 15.
        Bounds.level = level;
        ((GameApp) Gdx.app.getApplicationListener()).showScreen(2);
        // The wait lets the screen finish showing before its board and grid are read.
        device.step("wait", "1");
        screen = ((GameApp) Gdx.app.getApplicationListener()).inGameScreen;
        grid = screen.board.model;
    }

    /** A shot of that colour comes to rest in the cell (line, cell) and the turn ends. */
    void shoot(int line, int cell, BubbleColor color) {
        ShotController shots = screen.shotController;
        // The normal mode is forced and blocked is cleared so that a booster mode or a block left
        // from an earlier turn cannot change this shot.
        shots.mode = shots.normalMode;
        shots.blocked = false;
        // x is the line and y the cell, the same order that grid.get takes.
        shots.hitCell = new Vector2(line, cell);
        shots.currentColor = color;
        // onFire followed by finishShot runs the turn to its end inside this call, so the grid and
        // the score can be checked right after it returns.
        shots.normalMode.onFire();
        shots.finishShot();
    }

    int score() {
        return screen.levelController.score;
    }

    @Test
    public void aClusterOfThreePopsAndScoresByTheComboTableTwoDoNot() throws Exception {
        enterLevel(1);
        // line 4 is "2 2 3 3 1 1 2 2 3 3", line 5 (shifted right) holds only two bunnies
        BubbleColor two = grid.get(4, 0).getColor();
        // (5,3) touches (4,3) and (4,4), colours 3 and 1, and (5,4) touches colour-1 cells only,
        // so the pair has no third bubble of its colour and stays.
        shoot(5, 3, two);
        shoot(5, 4, two);
        assertNotNull(grid.get(5, 3));
        assertNotNull(grid.get(5, 4));
        assertEquals(0, score());

        // (5,0) touches (4,0) and (4,1): three of a colour, 10 + 10 + 15 points by the combo table
        shoot(5, 0, two);
        // (4,2) holds colour 3, so the pop stops at these three cells.
        assertNull(grid.get(5, 0));
        assertNull(grid.get(4, 0));
        assertNull(grid.get(4, 1));
        assertNotNull(grid.get(4, 2));
        assertEquals(35, score());
    }

    @Test
    public void aMatrixWhoseLastLineIsShortLoadsWithThatLineCut() throws Exception {
        enterLevel(1);
        screen.board.loadLevel(new LevelConfigRecord(1, 1000, 30, "1;1;1;1;1;1;1;1;1;1;2;2;2"));
        grid = screen.board.model;
        assertNotNull(grid.get(1, 2));
        assertNull(grid.get(1, 3));
    }

    @Test
    public void bubblesCutOffFromTheTopDropAndScoreInAJar() throws Exception {
        enterLevel(1);
        final List<ProgressEvents.ProgressData> jars = new ArrayList<>();
        // Records every jar landing dispatched through ProgressEvents while the bubbles fall.
        ProgressEvents.listeners.add(data -> jars.add(data));
        // Held before the shot because their grid cells are emptied as soon as they drop.
        Bubble left = grid.get(4, 0);
        Bubble right = grid.get(4, 1);

        // pops the colour-3 cluster (5,3) (4,3) (4,2) (3,1) (3,0) (2,0) (2,1): 10+10+15+15+15+20+20;
        // then (4,0), (4,1) and the bunny under them hang from nothing
        shoot(5, 3, grid.get(4, 3).getColor());
        assertEquals(105, score());
        assertNull(grid.get(4, 0));
        assertNull(grid.get(4, 1));
        assertNull(grid.get(5, 1));
        // The dropped bubbles leave the grid, but their actors keep moving; that movement is what
        // carries them to the jars.
        assertTrue(left.getActor().view.moving);

        // they fall through Box2D past the jar walls in a few seconds
        device.step("wait", "10");
        // Two events arrive, each for one of the two held bubbles; the bunny that dropped with
        // them sends none.
        assertEquals(2, jars.size());
        int jarPoints = 0;
        for (ProgressEvents.ProgressData jar : jars) {
            assertTrue(jar.bubble == left || jar.bubble == right);
            // A jar may pay more than its configured points, so only a lower bound is checked.
            assertTrue(jar.points >= ConfigManager.getInstance().jarConfig.pointByIndex(jar.index));
            jarPoints += jar.points;
        }
        // Jar points are added to the score on top of the 105 from the pop.
        assertEquals(105 + jarPoints, score());
    }

    @Test
    public void aBombClearsItsNeighbours() throws Exception {
        enterLevel(12);
        // line 2 is "6 6 1 107 2 2 3 107 4 4"
        Bubble bomb = grid.get(2, 3);
        assertEquals(BubbleType.Bomb, bomb.getType());
        // explode is called without a shot, so only the bomb's own effect is tested.
        bomb.explode();
        for (Vector2 cell : new Vector2[]{new Vector2(2, 3), new Vector2(2, 2), new Vector2(2, 4), new Vector2(1, 3), new Vector2(3, 3)}) {
            assertNull(grid.get((int) cell.x, (int) cell.y));
        }
        // (2,7) is the line's second bomb, four cells away, and it is not set off; (2,9) is
        // further still.
        assertNotNull(grid.get(2, 7));
        assertNotNull(grid.get(2, 9));
    }

    @Test
    public void anElectricBubbleClearsItsLine() throws Exception {
        enterLevel(13);
        // line 2 is "6 6 1 1 108 2 3 3 4 4"
        Bubble electric = grid.get(2, 4);
        assertEquals(BubbleType.Electric, electric.getType());
        electric.explode();
        assertEquals(0, grid.bubblesInColumn(2).size());
        assertEquals(10, grid.bubblesInColumn(1).size());
        assertEquals(10, grid.bubblesInColumn(3).size());
    }

    @Test
    public void woodBreaksOnTheThirdHit() throws Exception {
        enterLevel(10);
        // line 3 is "5 1 1 2 106 3 3 4 4 5"
        Bubble wood = grid.get(3, 4);
        assertEquals(BubbleType.Wood, wood.getType());
        wood.explode();
        // After two hits the same bubble still holds its cell; only the third removes it.
        wood.explode();
        assertEquals(wood, grid.get(3, 4));
        wood.explode();
        assertNull(grid.get(3, 4));
    }

    @Test
    public void iceThawsToTheColourOfAClusterThatPopsBesideIt() throws Exception {
        enterLevel(9);
        // line 3 "5 1 103 2 2 3 103 4 4 5", line 4 "4 4 5 5 1 1 23 2 3 3", line 5 "4 5 5 25 1 2 2 3 3 4"
        Bubble ice = grid.get(3, 2);
        assertEquals(BubbleType.Ice, ice.getType());
        BubbleColor five = grid.get(4, 2).getColor();
        // The cluster that pops takes in (4,2) beside the ice at (3,2); the ice keeps its cell but
        // becomes Normal in that colour.
        shoot(6, 2, five);
        assertNull(grid.get(4, 2));
        assertEquals(ice, grid.get(3, 2));
        assertEquals(BubbleType.Normal, ice.getType());
        assertEquals(five, ice.getColor());
    }

    @Test
    public void glassBreaks() throws Exception {
        enterLevel(5);
        // line 1 is "1 2 2 100 100 4 4 1 1 2"
        Bubble glass = grid.get(1, 3);
        assertEquals(BubbleType.Glass, glass.getType());
        assertTrue(glass.canBreak());
        glass.explode();
        assertNull(grid.get(1, 3));
        assertNotNull(grid.get(1, 4));
    }

    @Test
    public void changeBubblesTakeAnotherColourEachTurn() throws Exception {
        enterLevel(15);
        // line 1 is "1 2 51 3 3 4 54 5 5 6"
        Bubble change = grid.get(1, 2);
        assertEquals(BubbleType.Change, change.getType());
        for (int turn = 0; turn < 3; turn++) {
            BubbleColor before = change.getColor();
            // Each shot at (7,0) ends a turn, and after each one the change bubble holds a colour
            // it did not hold before that is still in the board's palette.
            shoot(7, 0, BubbleColor.Red);
            assertNotEquals(before, change.getColor());
            assertTrue(screen.board.paletteContains(change.getColor()));
        }
    }

    @Test
    public void freeingEveryBunnyReachesTheTarget() throws Exception {
        enterLevel(1);
        LevelController level = screen.levelController;
        assertEquals(2, level.targetCount);
        // Level 1's two bunnies sit at (5,1) and (5,7); each explode frees one and moves the
        // target label on by one.
        grid.get(5, 1).explode();
        assertEquals("1/2", level.hud.targetLabel.getText().toString());
        grid.get(5, 7).explode();
        assertEquals(2, level.collectedCount);
        assertEquals("2/2", level.hud.targetLabel.getText().toString());
    }

    @Test
    public void starsFollowTheScoreAt40And70And100PercentOfTheMaximum() throws Exception {
        enterLevel(1);
        LevelController level = screen.levelController;
        assertEquals(1100, level.maxScore);
        // Running totals are 439, 440, 769, 770, 1099 and 1100 against thresholds of 440, 770 and
        // 1100 (40, 70 and 100 percent of 1100); each pair sits one point below a threshold and
        // then on it, so reaching a threshold exactly earns its star.
        int[] jarPoints = {439, 1, 329, 1, 329, 1};
        int[] stars = {0, 1, 1, 2, 2, 3};
        for (int i = 0; i < jarPoints.length; i++) {
            ProgressEvents.ProgressData jar = new ProgressEvents.ProgressData();
            jar.points = jarPoints[i];
            jar.bubble = grid.get(0, 0);
            ProgressEvents.dispatch(jar);
            assertEquals(stars[i], level.starsEarned);
        }
    }

    @Test
    public void aJarPastEveryThresholdEarnsAllThreeStarsAndTheNextLevelFliesThemFromMidScreen() throws Exception {
        enterLevel(1);
        LevelController level = screen.levelController;
        ProgressEvents.ProgressData jar = new ProgressEvents.ProgressData();
        // One event worth the full maximum passes all three thresholds at once.
        jar.points = level.maxScore;
        jar.bubble = grid.get(0, 0);
        ProgressEvents.dispatch(jar);
        assertEquals(3, level.starsEarned);

        // the stars have flown to their markers; the level starts again
        device.step("wait", "2");
        ((GameApp) Gdx.app.getApplicationListener()).showScreen(2);
        device.step("wait", "1");
        LevelHud hud = level.hud;
        // 3.6 is the middle of the 720-pixel-wide stage at 100 pixels a unit, so each star's
        // centre starts at mid screen.
        assertEquals(3.6f, hud.flyingStar1.getX() + hud.flyingStar1.getWidth() / 2, 0.001f);
        assertEquals(3.6f, hud.flyingStar2.getX() + hud.flyingStar2.getWidth() / 2, 0.001f);
        assertEquals(3.6f, hud.flyingStar3.getX() + hud.flyingStar3.getWidth() / 2, 0.001f);
    }

    @Test
    public void physicsKeepsPaceWithFramesSlowerThanItsStep() throws Exception {
        enterLevel(1);
        // the device draws 50 frames a second, the world steps 1/60 s at a time
        device.step("wait", "2");
        // Each 0.02 s frame is longer than one 1/60 s step (about 0.0167 s) and leaves about
        // 0.0033 s over; the accumulator staying under one step shows that these leftovers are
        // used up as extra steps rather than piling up.
        assertTrue(PhysicsWorld.getInstance().accumulator < 1 / 60f);
    }
}
