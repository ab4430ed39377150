/*
 * Runs one level's flow: it resets the level state, counts collected targets and score from game
 * events, awards stars, and starts the bonus, win and lose sequences. Event listeners registered
 * in the constructor update score, progress and the target count, and refresh the HUD. Reaching
 * the target count starts a bonus phase that clears the board, launches bonus bubbles and then
 * waits for the board to settle before showing the win dialog. The game-over event starts the lose
 * sequence. Sequences run as actions on this group, so clearing its actions cancels whichever one
 * is pending.
 */
package game.ingame;

import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.platform.Bounds;
import app.ui.CallbackAction;
import app.dialog.DialogManager;
import app.model.stat.LevelResult;
import app.events.ExitEvents;
import app.events.GameOverEvents;
import app.events.ComboEvents;
import app.events.ComboEvents.ComboListener;
import app.events.DragEvents;
import app.events.DragEvents.DragListener;
import app.events.ProgressEvents;
import app.events.ProgressEvents.ProgressListener;
import app.events.ReleaseEvents;
import app.events.ReleaseEvents.ReleaseListener;
import app.combo.BunnyGroup;
import app.bubble.board.BubbleActor;
import app.bubble.board.BubbleBoard;
import app.bubble.Bubble;
import app.bubble.NormalBubble;
import app.bubble.action.ShotController;

import java.util.ArrayList;

/**
 * A scene group, so its timed sequences run through the group's own action queue.
 */
public class LevelController extends Group {

    public BubbleBoard board;
    public BunnyGroup bunnyGroup;

    /**
     * Raised by both progress and combo events, and reset to 0 only by startLevel.
     */
    public int score;
    public int maxScore;
    /**
     * Raised by both drag and release events; the bonus phase starts when it equals targetCount.
     */
    public int collectedCount;
    public int targetCount;
    /**
     * Runs from 0 to 3 and is raised only by checkStarThresholds.
     */
    public int starsEarned = 0;
    /**
     * Used only by the win sequence as a timeout counter in half-second steps.
     */
    public float elapsedTime = 0;

    public LevelConfigRecord levelRecord;
    public LevelHud hud;
    public Hud bottomHud;
    public LevelMoveHud moveHud;
    public ShotController shooter;

    /**
     * The listeners are added here, so each controller built adds its own five listeners to the
     * shared event lists.
     */
    public LevelController(BubbleBoard board, LevelHud hud, Hud bottomHud,
                           LevelMoveHud moveHud, ShotController shooter, BunnyGroup bunnyGroup) {
        this.bunnyGroup = bunnyGroup;
        this.board = board;
        this.hud = hud;
        this.bottomHud = bottomHud;
        this.moveHud = moveHud;
        this.shooter = shooter;

        registerListeners();
    }

    /**
     * Reached at the end of the bonus phase, and polls the board pool until every bubble has
     * settled.
     */
    public void startWinSequence() {

        elapsedTime = 0;

        SequenceAction delay = new SequenceAction();
        // A rotation by 0 degrees over 1 second changes nothing and serves as a one-second wait
        // before polling starts.
        delay.addAction(Actions.rotateBy(0, 1));
        delay.addAction(Actions.forever(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Each run adds 0.5, so stopBusyLaunchers is first called on the sixth run that finds the
                // layer busy (6 × 0.5 = 3), and again on every busy run after that.
                elapsedTime += 0.5f;

                // Trace: runs 1 to 5 raise elapsedTime to 0.5 through 2.5 and only check the pool.
                // From the sixth run, at 3.0, each run that still finds it unsettled calls
                // freezeUnsettled.
                if (board.getBoardView().pool.allSettled()) {
                    LevelResult result = new LevelResult();
                    // The result carries the win data; WinDialog reads the same fields.
                    result.stars = starsEarned;
                    result.levelId = levelRecord.getId();
                    result.score = score;

                    DialogManager.getInstance().showDialogWith(DialogIndex.WinDialog, result);

                    // Removing every action on this group ends the forever loop, so the win dialog
                    // opens only once.
                    LevelController.this.clearActions();
                } else if (elapsedTime >= 3) {
                    // Give up waiting after a few repeats.
                    board.getBoardView().pool.freezeUnsettled();
                }
            }
        }, 0.5f)));

        addAction(delay);
    }

    // Pops the given bubbles, then keeps going with whatever the board reports next.
    public final void popBubbleList(ArrayList<Bubble> list) {
        // Every given bubble is removed before rescroll runs, and only then is the board
        // asked for the next list.
        for (Bubble bubble : list) {
            // The bubble leaves the model before its actor starts to drop, so the next
            // visibleBubbles call no longer returns it.
            board.model.removeBubble(bubble);
            bubble.getActor().drop(0.01f);
        }

        // Rescrolling after removal can bring further bubbles into view, and those are popped by
        // the recursive call.
        board.rescroll();

        ArrayList<Bubble> array = board.model.visibleBubbles();

        // Recursion stops only when visibleBubbles returns an empty list.
        if (array.size() > 0) {
            popBubbleList(array);
        }
    }

    /**
     * Shows the lose dialog at once; the two bunny animations are only queued here and play later,
     * on the group's actions.
     */
    public void startLoseSequence() {
        SequenceAction delay = new SequenceAction();
        delay.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                moveHud.bunnySpine.setAnimation(3, false);
            }
        }, 1.167f));

        delay.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                moveHud.bunnySpine.setAnimation(4, true);
            }
        }, 0));

        addAction(delay);

        DialogManager.getInstance().showDialog(DialogIndex.LoseDialog);
    }

    /**
     * Five listeners are registered on shared event lists: game over, drag, release, progress and
     * combo.
     */
    public final void registerListeners() {
        GameOverEvents.listeners.add(new GameOverEvents.GameOverListener() {
            @Override
            public void invoke() {
                startLoseSequence();
            }
        });

        DragEvents.listeners.add(new DragListener() {
            @Override
            public void handle(DragEvents.DragData event) {
                // Drag and release events both count toward the same target.
                collectedCount++;

                hud.targetLabel.setText(collectedCount + "/" + targetCount);

                // The test is for equality, so counts that pass the target do not start the bonus
                // again.
                if (collectedCount == targetCount) {
                    startBonusPhase();
                }
            }
        });

        ReleaseEvents.listeners.add(new ReleaseListener() {
            @Override
            public void handle(ReleaseEvents.ReleaseData event) {
                collectedCount++;

                hud.targetLabel.setText(collectedCount + "/" + targetCount);

                if (collectedCount == targetCount) {
                    startBonusPhase();
                }
            }
        });

        ProgressEvents.listeners.add(new ProgressListener() {
            @Override
            public void handle(ProgressEvents.ProgressData event) {
                // Stars are checked before the label and bar update, so a star can fly in the same
                // frame the score crosses its threshold.
                score += event.points;

                checkStarThresholds(score);

                hud.scoreLabel.setText(score);

                // With maxScore 1000 and score 250 the bar is a quarter of progressWidth. At 1500
                // the fraction is clamped to 1, so the bar never grows past its full width.
                float frac = score / ((float) maxScore);
                frac = MathUtils.clamp(frac, 0.0f, 1.0f);
                hud.progressFill.setWidth(frac * hud.progressWidth);
            }
        });

        ComboEvents.listeners.add(new ComboListener() {
            @Override
            public void handle(ComboEvents.ComboData event) {
                // Combo points move the score and the bar but run no star check, so a star reached
                // only through combo points is awarded on the next progress event.
                score += event.points;
                hud.scoreLabel.setText(score);

                float frac = score / ((float) maxScore);
                frac = MathUtils.clamp(frac, 0.0f, 1.0f);
                hud.progressFill.setWidth(frac * hud.progressWidth);
            }
        });
    }

    // Awards every star the score has reached, in order.
    public final void checkStarThresholds(int currentScore) {

        // With maxScore 1000 the thresholds are 400, 700 and 1000. A jump from 0 to 1000 earns
        // all three stars on this call.
        if (currentScore >= maxScore * 0.4f && starsEarned == 0) {
            starsEarned++;
            hud.flyStar1();
        }
        if (currentScore >= maxScore * 0.7f && starsEarned == 1) {
            starsEarned++;
            hud.flyStar2();
        }
        if (currentScore >= maxScore * 1f && starsEarned == 2) {
            starsEarned++;
            hud.flyStar3();
        }

    }

    /**
     * Must run before play, because the listeners divide by maxScore and compare against
     * targetCount, which are set here.
     */
    public void startLevel(LevelConfigRecord levelRecord, int moveCount, int bubbleCount) {
        targetCount = bubbleCount;

        score = 0;
        starsEarned = 0;

        collectedCount = 0;

        this.levelRecord = levelRecord;

        bunnyGroup.reset();

        maxScore = levelRecord.getMaxScore();

        hud.resetLevel(levelRecord, moveCount, bubbleCount);
        bottomHud.refresh();

        // Cancels any win, lose or bonus sequence left over from the previous level.
        clearActions();
    }

    /**
     * Fires the exit event, waits, clears the board, converts leftover moves into bonus bubbles,
     * and then hands over to the win sequence.
     */
    public void startBonusPhase() {
        ExitEvents.fire();

        SequenceAction sequence = new SequenceAction();
        // Rotating by 0 degrees over 2.5 seconds serves as a pause before the board is cleared.
        sequence.addAction(Actions.rotateBy(0, 2.50f));

        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // popBubbleList keeps removing bubbles until visibleBubbles returns an empty list.
                ArrayList<Bubble> list = board.model.visibleBubbles();
                popBubbleList(list);

                moveHud.bunnySpine.setAnimation(1, true);

                for (SkeletonDataActor bunnyView : bunnyGroup.bunnies) {
                    bunnyView.setAnimation(4, true);
                }
            }
        }, 1));

        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Remaining moves plus any unused loaded bubbles become bonus bubbles.
                int count = moveHud.moveCount;
                // Example: 5 moves left, no reserve color and a loaded current color give 6 bonus
                // bubbles.
                if (shooter.reserveColor == null) {
                    count++;
                }
                if (shooter.currentColor == null) {
                    count++;
                }
                moveHud.countLabel.setVisible(false);
                moveHud.reserveBall.setVisible(false);
                moveHud.setMoveCount(0);

                // Copying Bounds.origin means the 0.34 offsets below do not change the shared
                // origin.
                Vector2 origin = new Vector2(Bounds.origin);
                origin.x -= 0.34f;
                origin.y -= 0.34f;

                for (int i = 0; i < count; ++i) {
                    NormalBubble bubble = new NormalBubble(board.randomReserveColor());
                    BubbleActor actor = board.getBoardView().pool.obtain(bubble);
                    actor.view.setScale(0.8f, 0.8f);
                    actor.placeAt(origin);

                    // The loop index is passed to fallAway, which gives each bonus bubble its own
                    // value.
                    actor.fallAway(i);
                }

            }
        }, 1));

        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Runs after the bonus bubbles are launched, and the win sequence waits for the
                // pool to settle before it shows the dialog.
                startWinSequence();
            }
        }, 0));

        addAction(sequence);
    }
}
