/*
 * Drives aiming, firing and reloading of the shooter ball through shared flags: canShoot,
 * shooting, holding and busy gate every input path, and gameOver stops them all. Pointer events
 * rebuild the bouncing path with buildPath and findHit, which also fix hitCell, hitPosition and
 * blocked; the release event then calls the active ShotMode's onFire and starts the flight. Each
 * interval updateShot steps the sensor body and asks the mode about contacts until shooting is
 * cleared, after which finishShot settles the board and reloadBubble brings in the next ball or,
 * with nothing left, offers extra moves. applyItem changes the mode or color for one shot.
 */
package app.bubble.action;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;

import app.bubble.Bubble;
import app.bubble.NormalBubble;
import app.bubble.board.BubbleBoard;
import app.core.AdBridge;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.core.BubbleColorUtil;
import app.core.TimedActor;
import app.dialog.DialogManager;
import app.model.stat.ShotPayload;
import app.events.GameOverEvents;
import app.events.ExitEvents;
import app.events.ExitEvents.ExitListener;
import app.events.LoadEvents;
import app.events.MessageEvents;
import app.events.MessageEvents.MessageData;
import app.events.MessageEvents.MessageListener;
import app.events.PointEvents;
import app.events.PointEvents.PointData;
import app.events.PointEvents.PointListener;
import app.events.RefreshEvents;
import app.events.SaveEvents;
import app.geom.line.LineEquation;
import app.geom.line.LineIntersection;
import app.geom.line.Vectors;
import app.physics.PhysicsWorld;
import app.platform.Bounds;
import app.stage.ItemAction;
import app.ui.AnimatedActor;
import app.ui.CallbackAction;
import game.ingame.Cannon;
import game.ingame.CursorTrail;
import game.ingame.LevelMoveHud;
import game.ingame.HitPreview;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Aims and fires the shot bubble. A drag builds a bouncing path and a trail. The release fires
 * along that path, and each interval moves the sensor body until the active mode stops it.
 * finishShot then lets the mode settle the board and reloads the colors. currentColor is shown by
 * the current ball and reserveColor by the reserve ball. queuedColor is the plain color to fall
 * back to when an item overrides currentColor.
 */
public class ShotController extends TimedActor {
    
    /**
     * Cleared by a mode's contact check or by updateShot at the path's end; while set, aiming,
     * release and swaps are ignored, and ExitEvents sets it to block further input.
     */
    public boolean shooting = false;
    public boolean dragging = false;
    /**
     * Turned off on release and turned back on only by the reload callbacks, prepareColors, or a
     * release that resets after an aborted drag.
     */
    public boolean canShoot = false;
    /**
     * True between a pointer event and the release; applyItem and swapColors refuse while it is
     * set.
     */
    public boolean holding = false;
    public boolean gameOver = false;
    /**
     * Set when a drag built a path; a release fires only with it set, and firing clears it.
     */
    public boolean pathReady = false;
    /**
     * Set by findHit; a blocked shot keeps flying in wrapUp past its last point and skips the
     * mode's onShotEnd, except in electric mode, whose onFire clears it.
     */
    public boolean blocked = false;
    /**
     * Passed to the trail when it is filled; applyItem sets it and finishShot resets it to
     * aimGuideOn.
     */
    public boolean boosted = false;
    
    public ArrayList<Vector2> path = new ArrayList<Vector2>();
    
    /**
     * The current segment runs from path[pathIndex] to path[pathIndex + 1]; release resets it to
     * 0.
     */
    public int pathIndex = 0;
    /**
     * Distance the ball moves per interval, in world units.
     */
    public float speed = 0.3f;
    public Vector2 direction;
    public boolean busy = false;
    /**
     * wrapUp adds 0.01 to travelled per interval and stops at stepLimit, so a wrap-up lasts about
     * 20 intervals.
     */
    public float stepLimit = 0.2f;
    public float travelled = 0.0f;
    /**
     * Physics sensor body whose position is the ball centre; moveBall keeps this actor aligned
     * with it.
     */
    public Body ball;
    public boolean wrapUp;
    
    public LevelMoveHud hud;
    public HitPreview preview;
    /**
     * Holds the aimed cell and color when previews are built; it is never placed on the board
     * here.
     */
    public Bubble aimBubble;
    public CursorTrail trail;
    
    /**
     * hitCell is the grid cell where the trace stopped and hitPosition the sample point there;
     * both come from findHit and are read by the modes' onFire.
     */
    public Vector2 hitPosition;
    public Vector2 hitCell;
    
    /**
     * Carrot-mode contacts from the last trace, cleared by buildPath and shown as previews.
     */
    public Set<Bubble> hitBubbles = new HashSet<Bubble>();
    public BubbleBoard board;
    
    public AssetLoader assets = AssetsHolder.getInstance().assets;
    public BubbleColor currentColor;
    /**
     * The plain color restored into currentColor when an armed item is cancelled.
     */
    public BubbleColor queuedColor;
    public BubbleColor reserveColor;
    
    public ShotMode mode;
    public AnimatedActor shooterSprite;
    public ItemAction pendingItem;
    
    public AttachShotMode normalMode;
    public BombShotMode bombMode;
    public CarrotShotMode carrotMode;
    public ElectricShotMode electricMode;

    public static boolean aimGuideOn = false;
    
    /**
     * Registers listeners on the static PointEvents, MessageEvents and ExitEvents lists; the modes
     * are built last because their constructors read this.board.
     */
    public ShotController(BubbleBoard board, LevelMoveHud hud, CursorTrail trail, HitPreview preview, Cannon cannon) {
        this.preview = preview;
        this.aimBubble = new NormalBubble(new Vector2(), BubbleColor.Red);
        this.hud = hud;
        this.trail = trail;
        this.currentColor = BubbleColor.Red;
        this.board = board;
        this.ball = PhysicsWorld.getInstance().createSensorBody();
        hud.changeHitArea.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ShotController.this.swapColors();
            }
        });
        PointEvents.listeners.add(new PointListener() {
            @Override
            public void handle(PointData data) {
                if (!ShotController.this.canShoot) {
                    return;
                }
                if (ShotController.this.shooting) {
                    return;
                }
                if (ShotController.this.gameOver) {
                    return;
                }
                ShotController.this.holding = true;
                ShotController.this.path.clear();
                ShotController.this.aimBubble.setColor(ShotController.this.currentColor);
                // A pointer below y 3 cancels the aim: the guide is hidden and dragging cleared,
                // so the following release resets flags instead of firing.
                if (data.point.y < 3.0f) {
                    ShotController.this.trail.hideAll();
                    preview.hidePreviews();
                    ShotController.this.dragging = false;
                    return;
                }
                ShotController.this.dragging = true;
                // cannon.aimAt must get the point before buildPath, which subtracts the origin
                // from this same vector and normalizes it in place.
                cannon.aimAt(data.point);
                ShotController.this.path = ShotController.this.buildPath(data.point);
                ShotController.this.trail.fillTrail(ShotController.this.path, ShotController.this.hitPosition, ShotController.this.boosted, BubbleColorUtil.getTintColor(ShotController.this.currentColor));
                ShotController.this.pathReady = true;
            }
        });
        MessageEvents.listeners.add(new MessageListener() {
            @Override
            public void handle(MessageData data) {
                // The guide is hidden before the checks, so it disappears on every release whether
                // or not a shot fires.
                ShotController.this.holding = false;
                ShotController.this.trail.hideAll();
                preview.hidePreviews();
                if (!ShotController.this.pathReady) {
                    return;
                }
                if (!ShotController.this.canShoot) {
                    return;
                }
                if (ShotController.this.gameOver) {
                    return;
                }
                // Release after an aborted drag: shooting is re-armed and dragging restored
                // without firing or spending a move.
                if (!ShotController.this.dragging) {
                    ShotController.this.canShoot = true;
                    ShotController.this.holding = false;
                    ShotController.this.shooting = false;
                    ShotController.this.dragging = true;
                    return;
                }
                if (ShotController.this.shooting) {
                    return;
                }
                ShotController.this.canShoot = false;
                // The flying sprite copies the HUD current ball's drawable, so an item ball flies
                // with its item image; the HUD ball is hidden while this actor is shown.
                ShotController.this.shooterSprite.setDrawable(hud.currentBall.getDrawable());
                hud.currentBall.setVisible(false);
                ShotController.this.setVisible(true);
                ShotController.this.pathIndex = 0;
                ShotController.this.shooting = true;
                // The mode reads hitCell and blocked from the last buildPath, so it runs before
                // the ball moves.
                ShotController.this.mode.onFire();
                LoadEvents.fire();
                // The armed item is released once fired; the mode and color it set stay in place
                // until reloadBubble resets them.
                if (ShotController.this.pendingItem != null) {
                    ShotController.this.pendingItem.release();
                    ShotController.this.pendingItem = null;
                }
                ShotController.this.pathReady = false;
                ShotController.this.wrapUp = false;
                ShotController.this.travelled = 0.0f;
            }
        });
        ExitEvents.listeners.add(new ExitListener() {
            @Override
            public void invoke() {
                // shooting is set true so later pointer and release handlers return early;
                // gameOver also stops reloadBubble from offering extra moves.
                ShotController.this.canShoot = false;
                ShotController.this.dragging = false;
                ShotController.this.shooting = true;
                ShotController.this.gameOver = true;
                ShotController.this.trail.hideAll();
                preview.hidePreviews();
            }
        });
        shooterSprite = new AnimatedActor(AssetsHolder.getInstance().assets.getSprite("BALLbb_red.png"));
        shooterSprite.setSize(0.68f, 0.68f);
        addActor(shooterSprite);
        normalMode = new AttachShotMode(this);
        bombMode = new BombShotMode(this);
        carrotMode = new CarrotShotMode(this);
        electricMode = new ElectricShotMode(this);
    }
    
    @Override
    public void onUpdate() {
    }
    
    @Override
    public void onInterval() {
        updateShot();
    }
    
    /**
     * Traces the shot as a polyline from Bounds.origin. Each findHit call returns the end of one
     * straight segment, and the x direction is mirrored after it to bounce off the side wall. The
     * loop ends when findHit returns null, that is once hitCell is set or the start point is above
     * world height. dragTarget becomes a unit direction in place, so the caller's vector changes.
     */
    public final ArrayList<Vector2> buildPath(Vector2 dragTarget) {
        // All trace state is reset here because findHit returns null as soon as hitCell is
        // non-null.
        blocked = false;
        hitCell = null;
        hitBubbles.clear();
        ArrayList<Vector2> trajectory = new ArrayList<Vector2>();
        trajectory.add(Bounds.origin);
        dragTarget.sub(Bounds.origin);
        dragTarget.nor();
        Vector2 segEnd = Bounds.origin;
        while (true) {
            segEnd = findHit(dragTarget, segEnd);
            if (segEnd == null) break;
            trajectory.add(segEnd);
            dragTarget.x *= -1.0f;
        }
        // Only carrot mode fills hitBubbles, so this preview appears just for it; other modes show
        // their previews inside findHit.
        if (!hitBubbles.isEmpty()) {
            preview.showPreviews(new ArrayList<Bubble>(hitBubbles));
        }
        return trajectory;
    }
    
    /**
     * Swaps the current and reserve balls. It is ignored during a shot, during a drag, on a locked
     * turn, during a running swap, or with no reserve left.
     */
    public final void swapColors() {
        if (shooting) {
            return;
        }
        if (holding) {
            return;
        }
        if (!canShoot) {
            return;
        }
        if (busy) {
            return;
        }
        if (reserveColor == null) {
            return;
        }
        // busy is cleared only by the last callback queued on the reserve ball, so a second swap
        // cannot start mid-animation.
        busy = true;
        // Actions still queued on the reserve ball are dropped before the swap sequence is added.
        hud.reserveBall.clearActions();
        // An armed item is cancelled first, restoring the plain color and normal mode, so only
        // plain colors are swapped.
        if (pendingItem != null) {
            pendingItem.release();
            currentColor = queuedColor;
            mode = normalMode;
            hud.currentBall.setRegion(assets.getBallSprite(currentColor));
            pendingItem = null;
        }
        // The balls cross in 0.2 on both sides; colors and sprites are exchanged only in the
        // callback after the reserve ball's move.
        hud.currentBall.addAction(Actions.moveTo(hud.reserveBallPos.x, hud.reserveBallPos.y, 0.2f));
        SequenceAction seq = new SequenceAction();
        seq.addAction(Actions.moveTo(hud.currentBallPos.x, hud.currentBallPos.y, 0.2f));
        seq.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Checked again because the callback reads reserveColor when it runs, not when it
                // was scheduled.
                if (reserveColor == null) {
                    return;
                }
                BubbleColor tmp = currentColor;
                currentColor = reserveColor;
                // queuedColor follows the new current color so a later item cancel restores this
                // one; with current A and reserve B, afterwards current and queued are B and
                // reserve is A.
                queuedColor = reserveColor;
                reserveColor = tmp;
                hud.currentBall.setRegion(AssetsHolder.getInstance().assets.getBallSprite(currentColor));
                hud.reserveBall.setRegion(AssetsHolder.getInstance().assets.getBallSprite(reserveColor));
                hud.currentBall.setPosition(hud.currentBallPos.x, hud.currentBallPos.y);
                hud.reserveBall.setPosition(hud.reserveBallPos.x, hud.reserveBallPos.y);
            }
        }, 0.5f));
        seq.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                busy = false;
            }
        }, 0.0f));
        hud.reserveBall.addAction(seq);
    }
    
    /**
     * Arms an item for the next shot. Choosing the armed item again cancels it and leaves the
     * plain ball; any other item first undoes the armed one, then replaces it. Types 2 to 5 change
     * the color or mode and the ball image; any other type is stored with only boosted set.
     */
    public void applyItem(ItemAction item) {
        if (!canShoot) {
            return;
        }
        if (holding) {
            return;
        }
        // The previous item is released and its color and mode undone before the new one is
        // considered.
        if (pendingItem != null) {
            pendingItem.release();
            currentColor = queuedColor;
            mode = normalMode;
            hud.currentBall.setRegion(assets.getBallSprite(currentColor));
            if (pendingItem.getType() == item.getType()) {
                pendingItem = null;
                return;
            }
        }
        pendingItem = item;
        boosted = true;
        switch (item.getType()) {
            case 2:
                // Type 2 keeps normalMode; only the color changes, which AttachShotMode.onShotEnd
                // and findHit check for.
                currentColor = BubbleColor.All;
                hud.currentBall.setRegion(assets.getSprite("INGAMEitem2.png"));
                break;
            case 3:
                mode = electricMode;
                hud.currentBall.setRegion(assets.getSprite("INGAMEbbElectric.png"));
                break;
            case 4:
                mode = carrotMode;
                hud.currentBall.setRegion(assets.getSprite("INGAMEitem4.png"));
                break;
            case 5:
                mode = bombMode;
                hud.currentBall.setRegion(assets.getSprite("INGAMEitem3.png"));
                break;
        }
    }
    
    /**
     * Brings in the next ball after a shot. With moves left, one move is spent, the reserve ball
     * slides into the current slot, and its callback promotes its color, draws a new reserve and
     * re-enables shooting. With no moves left, a remaining reserve is still promoted as a last
     * ball and reserveColor becomes null, so the following reload reaches offerExtraMoves or
     * stops.
     */
    public final void reloadBubble() {
        mode = normalMode;
        // Nulled so no stale color is read while the reserve slides in; the callback sets both.
        currentColor = null;
        queuedColor = null;
        if (hud.moveCount > 0) {
            hud.onMoveStep(-1);
            // A reserve color the board's palette no longer contains is replaced before it becomes
            // the current ball.
            if (!board.paletteContains(reserveColor)) {
                reserveColor = board.randomPaletteColor();
                hud.reserveBall.setRegion(AssetsHolder.getInstance().assets.getBallSprite(reserveColor));
            }
            SequenceAction seq = new SequenceAction();
            seq.addAction(Actions.moveTo(hud.currentBallPos.x, hud.currentBallPos.y, 0.2f));
            seq.addAction(new CallbackAction(new CallbackAction.Callback() {
                @Override
                public void run() {
                    currentColor = reserveColor;
                    queuedColor = reserveColor;
                    hud.currentBall.setRegion(AssetsHolder.getInstance().assets.getBallSprite(currentColor));
                    hud.currentBall.setVisible(true);
                    reserveColor = board.randomPaletteColor();
                    hud.reserveBall.setRegion(AssetsHolder.getInstance().assets.getBallSprite(reserveColor));
                    hud.reserveBall.setPosition(hud.reserveBallPos.x, hud.reserveBallPos.y);
                    moveBall(Bounds.origin);
                    // Shooting is re-enabled only once the reserve ball's sequence reaches this
                    // callback.
                    canShoot = true;
                }
            }, 0.0f));
            hud.reserveBall.addAction(seq);
            return;
        }
        else {
            // busy is not cleared on this path, so swapColors stays off until resetBoard or
            // prepareColors clears it.
            busy = true;
            if (reserveColor != null) {
                if (!board.paletteContains(reserveColor)) {
                    reserveColor = board.randomPaletteColor();
                    hud.reserveBall.setRegion(AssetsHolder.getInstance().assets.getBallSprite(reserveColor));
                }
                SequenceAction seq = new SequenceAction();
                seq.addAction(Actions.moveTo(hud.currentBallPos.x, hud.currentBallPos.y, 0.2f));
                seq.addAction(new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        currentColor = reserveColor;
                        queuedColor = reserveColor;
                        hud.currentBall.setRegion(AssetsHolder.getInstance().assets.getBallSprite(currentColor));
                        hud.currentBall.setVisible(true);
                        reserveColor = null;
                        hud.reserveBall.setVisible(false);
                        hud.reserveBall.setPosition(hud.reserveBallPos.x, hud.reserveBallPos.y);
                        moveBall(Bounds.origin);
                        canShoot = true;
                    }
                }, 0.0f));
                hud.reserveBall.addAction(seq);
                return;
            }
            else {
                // Nothing is left to fire; extra moves are offered only while the game is not
                // already over.
                canShoot = false;
                if (!gameOver) {
                    offerExtraMoves();
                }
                return;
            }
        }
    }
    
    /**
     * The dialog is shown only when an ad is ready. Otherwise the level ends through
     * GameOverEvents.
     */
    public final void offerExtraMoves() {
        if (AdBridge.isAdReady()) {
            ShotPayload data = new ShotPayload();
            data.shotController = this;
            DialogManager.getInstance().showDialogWith(DialogIndex.MoreMoveDialog, data);
        }
        else {
            showGameOver();
        }
    }
    
    /**
     * Re-arms play with new colors: both balls are shown, the ball returns to origin, the mode is
     * reset and busy is cleared, undoing the no-moves branch of reloadBubble.
     */
    public void resetBoard() {
        hud.onMoveStep(10);
        hud.reserveBall.setVisible(true);
        hud.currentBall.setVisible(true);
        moveBall(Bounds.origin);
        mode = normalMode;
        setVisible(false);
        busy = false;
        prepareColors();
    }
    
    public void showGameOver() {
        GameOverEvents.fire();
    }
    
    /**
     * Advances the flight one step per interval. Normally the ball moves by speed along the
     * current segment, the mode checks contacts, and once its y passes the segment end by 0.02 it
     * snaps to that point and pathIndex advances. In wrapUp it keeps the last direction instead
     * until travelled reaches stepLimit; finishShot runs as soon as shooting is false.
     */
    public final void updateShot() {
        if (wrapUp && shooting) {
            Vector2 newCenter = new Vector2(ball.getPosition());
            newCenter.add(new Vector2(direction.x * speed, direction.y * speed));
            moveBall(newCenter);
            this.travelled += 0.01f;
            if (this.travelled >= stepLimit) {
                shooting = false;
            }
            if (!shooting) {
                finishShot();
            }
            return;
        }
        // Needs at least two points so path.get(pathIndex + 1) exists.
        if (shooting && path.size() >= 2) {
            direction = Vectors.directionTo(path.get(pathIndex), path.get(pathIndex + 1));
            Vector2 newCenter = new Vector2(ball.getPosition());
            newCenter.add(new Vector2(direction.x * speed, direction.y * speed));
            moveBall(newCenter);
            notifyMode();
            if (shooting && ball.getPosition().y - path.get(pathIndex + 1).y >= 0.02f) {
                // At the last segment, carrot mode and unblocked shots stop here, while a blocked
                // shot switches to wrapUp, which takes over on the next interval before pathIndex
                // + 1 is read again.
                if (pathIndex + 2 >= path.size()) {
                    if (mode == carrotMode) {
                        if (shooting) {
                            shooting = false;
                        }
                    }
                    else if (shooting && !this.blocked) {
                        shooting = false;
                    }
                    else if (this.blocked) {
                        wrapUp = true;
                    }
                }
                moveBall(path.get(++pathIndex));
            }
            if (!shooting) {
                finishShot();
            }
        }
    }
    
    /**
     * The body sits at the ball centre while the actor's corner is offset by 0.34, half the 0.68
     * sprite size, so the sprite is centred on the body.
     */
    public void moveBall(Vector2 newPos) {
        ball.setTransform(newPos, 0.0f);
        setX(newPos.x - 0.34f);
        setY(newPos.y - 0.34f);
    }
    
    /**
     * Returns the controller to a fresh level: clears game over and any armed item, hides the
     * flying ball, draws new colors and resets the mode.
     */
    public void resetLevel() {
        // aimGuideOn is static, so it is cleared explicitly for the new level.
        aimGuideOn = false;
        gameOver = false;
        boosted = false;
        setVisible(false);
        hud.reserveBall.setVisible(true);
        hud.currentBall.setVisible(true);
        prepareColors();
        moveBall(Bounds.origin);
        mode = normalMode;
        pendingItem = null;
    }
    
    /**
     * Draws current and reserve colors from the board palette, with queuedColor equal to
     * currentColor, and puts the input flags in the idle state ready to shoot.
     */
    public void prepareColors() {
        hud.onMoveStep(-2);
        queuedColor = currentColor = board.randomPaletteColor();
        reserveColor = board.randomPaletteColor();
        hud.currentBall.setRegion(assets.getBallSprite(currentColor));
        hud.reserveBall.setRegion(assets.getBallSprite(reserveColor));
        holding = false;
        canShoot = true;
        shooting = false;
        busy = false;
        dragging = true;
    }
    
    /**
     * Ends a shot: the mode changes the board first, then board.resolve runs, the state is saved,
     * boosted falls back to aimGuideOn, and reloadBubble brings in the next ball before
     * RefreshEvents fires.
     */
    public void finishShot() {
        setVisible(false);
        // A blocked shot skips the mode's onShotEnd. This matches AttachShotMode.onFire, which
        // spawns nothing when blocked.
        if (!blocked) {
            mode.onShotEnd();
        }
        board.resolve();
        SaveEvents.fire();
        boosted = aimGuideOn;
        reloadBubble();
        RefreshEvents.fire();
    }
    
    public final void notifyMode() {
        // Adds back the 0.34 half size to get the ball centre from the actor's corner.
        Vector2 cursor = new Vector2(getX() + 0.34f, getY() + 0.34f);
        mode.onFlightStep(cursor);
    }
    
    // Samples the segment in small steps; returns the wall (or top) point of the segment,
    // or null once a hit has been recorded.
    public final Vector2 findHit(Vector2 direction, Vector2 currentPoint) {
        // The probe line runs 50 units along the direction only to find the edge intersection.
        // Samples are stepLen / 4, about 0.15 units, apart. sensorR 0.64 matches the contact
        // radius the modes use in onFlightStep.
        int reachScale = 50;
        float stepLen = 0.59999996f;
        float sensorR = 0.64f;
        // A start above world height ends the trace.
        if (currentPoint.y > Bounds.getWorldHeight()) {
            return null;
        }
        // Once a contact has set hitCell, any further call returns null, ending buildPath's loop.
        if (hitCell != null) {
            return null;
        }
        Vector2 tEnd = new Vector2(currentPoint.x + direction.x * reachScale, currentPoint.y + direction.y * reachScale);
        LineEquation pathLine = new LineEquation(currentPoint, tEnd);
        Vector2 candidate;
        // The ray is intersected only with the wall it heads toward; without an intersection the
        // segment ends at origin x and world height.
        if (direction.x > 0.0f) {
            candidate = LineIntersection.intersect(pathLine, Bounds.rightWall);
        }
        else {
            candidate = LineIntersection.intersect(pathLine, Bounds.leftWall);
        }
        if (candidate == null) {
            candidate = new Vector2(Bounds.origin.x, Bounds.getWorldHeight());
        }
        if (candidate == null) {
            return candidate;
        }
        int sample = 0;
        while (true) {
            boolean finished = false;
            Vector2 sensorPos = new Vector2(currentPoint.x, currentPoint.y);
            sensorPos.add(new Vector2(direction.x * stepLen / 4.0f * sample, direction.y * stepLen / 4.0f * sample));
            // A sample higher than the segment end is clamped to that end and finishes the
            // segment.
            if (sensorPos.y > candidate.y) {
                sensorPos = candidate;
                finished = true;
            }
            Vector2 gridCell = board.toGridCell(sensorPos);
            boolean leftBorder = false;
            // A sample in the first visible column records hitCell and hitPosition even without a
            // contact, and marks leftBorder when that column is above 0; electric mode previews
            // its line from there.
            if (gridCell.x == board.model.firstVisibleColumn) {
                hitCell = gridCell;
                hitPosition = sensorPos;
                if (gridCell.x > 0.0f) {
                    leftBorder = true;
                }
                if (mode == electricMode) {
                    preview.showPreviews(board.model.lineBubbles(new Vector2(gridCell.x, gridCell.y)));
                }
            }
            // A sample left of the first visible column ends the segment at that sample with
            // hitCell still null, so buildPath bounces and traces on.
            if (gridCell.x < board.model.firstVisibleColumn) {
                return sensorPos;
            }
            ArrayList<Bubble> adjacents = board.model.neighbours(gridCell);
            // Carrot mode never stops on contact: it collects the cell's own bubble and every
            // surrounding bubble within sensorR into hitBubbles and runs to the segment end.
            if (mode == carrotMode) {
                Bubble anchor = board.model.get((int) gridCell.x, (int) gridCell.y);
                if (anchor != null) {
                    hitBubbles.add(anchor);
                }
                for (Bubble nearby : board.model.surroundingBubbles(new Vector2(gridCell))) {
                    if (nearby.getActor() == null) {
                        continue;
                    }
                    Vector2 bubbleCenter = nearby.getActor().getOffsetCenter();
                    if (Vector2.dst(sensorPos.x, sensorPos.y, bubbleCenter.x, bubbleCenter.y) < sensorR) {
                        hitBubbles.add(nearby);
                    }
                }
            }
            else if (adjacents.size() > 0) {
                for (Bubble neighbor : adjacents) {
                    // Breakable and actor-less neighbours do not stop the trace.
                    if (neighbor.canBreak()) {
                        continue;
                    }
                    if (neighbor.getActor() == null) {
                        continue;
                    }
                    // A touching unbreakable neighbour fixes hitCell at this sample's cell and
                    // ends the segment; later touching neighbours only set the same cell again.
                    if (sensorPos.dst(neighbor.getActor().getOffsetCenter()) <= sensorR) {
                        hitCell = gridCell;
                        hitPosition = sensorPos;
                        aimBubble.column = (int) gridCell.x;
                        aimBubble.row = (int) gridCell.y;
                        // Previews match what each mode clears: All shows the color cluster, bomb
                        // the bubbles within range 1, electric the line.
                        if (mode == normalMode && currentColor == BubbleColor.All) {
                            preview.showPreviews(board.model.findColorClusterAround(aimBubble));
                        }
                        else if (mode == bombMode) {
                            preview.showPreviews(board.model.bubblesInRange(1, new Vector2(aimBubble.column, aimBubble.row)));
                        }
                        else if (mode == electricMode) {
                            preview.showPreviews(board.model.lineBubbles(new Vector2(aimBubble.column, aimBubble.row)));
                        }
                        finished = true;
                    }
                }
            }
            else if (leftBorder) {
                blocked = true;
            }
            if (finished) {
                // Returns the segment end, not the contact point, so the path runs on to the wall
                // or top. hitCell is now set, so the next call returns null. The ball itself is
                // stopped by the mode's contact check.
                return candidate;
            }
            ++sample;
        }
    }
}
