/*
 * Runs one level of play. The constructor builds the board, shot controller, HUD, effect pools and
 * tutorial overlay in dependency order and stacks them on a stage sized in world units. onEnter
 * resets the board pool, loads the level chosen by Bounds.level and starts it. Each frame, render
 * advances the drag timer and a fixed-interval physics step before the stage acts and draws.
 * Touches on a full-screen invisible actor become PointEvents throttled by holdTime, and a release
 * becomes a MessageEvents message.
 */
package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.audio.SoundManager;
import app.bee.BeeSwarm;
import app.bubble.action.ShotController;
import app.bubble.board.BubbleBoard;
import app.combo.BunnyGroup;
import app.config.ConfigManager;
import app.core.AdBridge;
import app.core.AssetLoader;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.effect.combo.PerfectEffect;
import app.effect.label.ScorePopupPool;
import app.effect.pool.ExplodePool;
import app.effect.pool.IcePool;
import app.effect.pool.WoodPool;
import app.events.MessageEvents;
import app.events.PointEvents;
import app.physics.PhysicsWorld;
import app.platform.Bounds;
import app.platform.GameApp;
import app.tutorial.TutorialOverlay;
import app.ui.AnimatedActor;
import app.ui.CallbackAction;
import app.ui.screen.TransitionPanel;
import game.bubble.BallExplodeEffect;
import game.bubble.ElectricSparks;
import game.ingame.Background;
import game.ingame.Cannon;
import game.ingame.CursorTrail;
import game.ingame.Hud;
import game.ingame.JarRow;
import game.ingame.JarTopRow;
import game.ingame.LevelController;
import game.ingame.LevelHud;
import game.ingame.LevelMoveHud;
import game.ingame.HitPreview;
import game.ingame.TargetMarkers;

/**
 * Gameplay screen. Its stage is 7.2×12.8 units, which is 720×1280 scaled by 0.01, the same factor
 * resize() applies to extraHeight.
 */
public class InGameScreen extends BaseScreen
{

    // Render
    public GLProfiler profiler;
    /**
     * Camera width saved on the first resize and written back on every later one.
     */
    public float worldViewportWidth;

    /**
     * True from touch-down to touch-up; drag events outside that span send nothing.
     */
    public boolean dragging = false;
    public float holdTime = 0.0f;
    /**
     * A drag sends a point only once holdTime reaches 0.02, then restarts from 0. holdTime grows
     * in render().
     */
    public float holdThreshold = 0.02f;

    /**
     * Accumulates raw frame time for stepPhysics.
     */
    public float physicsTimer = 0.0f;
    /**
     * stepPhysics runs at most one physics step per frame. Leftover time is dropped: a frame
     * adding 0.016 steps once and resets to 0, not 0.006.
     */
    public float physicsInterval = 0.01f;

    public Group overlay;
    public Group bubbleLayer;
    public Group effectLayer;

    public AssetLoader resources;

    public CursorTrail cursorTrail;

    public LevelMoveHud levelMoveHud;
    public Cannon cannon;
    public Group boardLayer;
    public PerfectEffect perfectEffect;
    public BubbleBoard board;
    public Background background;
    public JarRow jarRow;
    public JarTopRow jarTopRow;
    public LevelHud levelHud;
    public HitPreview nextBubblePreview;
    public ShotController shotController;
    public Hud hud;
    public BeeSwarm beeSwarm;
    public BunnyGroup bunnyGroup;
    public LevelController levelController;
    public AnimatedActor touchArea;

    public TutorialOverlay tutorialOverlay;

    public InGameScreen(GameApp game)
    {
        super(game);
        // reset() at the start of each render makes the profiler's counts cover one frame.
        profiler = new GLProfiler(Gdx.graphics);
        profiler.enable();


        overlay = new Group();
        // overlay is added near the top of the stage; with touches disabled, neither it nor its
        // children can take hits meant for actors below.
        overlay.setTouchable(Touchable.disabled);
        bubbleLayer = new Group();
        effectLayer = new Group();
        resources = game.assets;

        cursorTrail = new CursorTrail(100);
        levelMoveHud = new LevelMoveHud(effectLayer, bubbleLayer);
        cannon = new Cannon();
        boardLayer = new Group();
        perfectEffect = new PerfectEffect();
        board = new BubbleBoard(boardLayer);
        background = new Background();
        jarRow = new JarRow();
        jarTopRow = new JarTopRow();
        levelHud = new LevelHud();
        nextBubblePreview = new HitPreview(80);
        // Creation order matters. shotController needs board, levelMoveHud, cursorTrail,
        // nextBubblePreview and cannon. hud and levelController need shotController.
        shotController = new ShotController(board, levelMoveHud, cursorTrail, nextBubblePreview, cannon);

        hud = new Hud(shotController);
        beeSwarm = new BeeSwarm();
        bunnyGroup = new BunnyGroup(effectLayer, bubbleLayer);
        levelController = new LevelController(board, levelHud, hud, levelMoveHud, shotController, bunnyGroup);

        // Controller
        touchArea = new AnimatedActor(resources.getSprite("images/p.png"));
        touchArea.setWidth(7.2f);
        touchArea.setHeight(Bounds.getWorldHeight());
        // Color.CLEAR makes it invisible, but hit testing ignores color, so it still receives
        // touches across the full 7.2-wide world.
        touchArea.setColor(Color.CLEAR);


       touchArea.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                holdTime = 0;
                dragging = true;
                // touchArea stays at the stage origin, so these local coordinates are stage
                // coordinates.
                PointEvents.dispatch(new PointEvents.PointData(x, y));
                // Touch-down sends the first point at once and keeps touchArea untouchable until
                // touch-up.
                touchArea.setTouchable(Touchable.disabled);
                // Returning true gives this listener touch focus, so drag and up events for this
                // pointer keep arriving after touchArea stops being touchable, while other
                // pointers can no longer start a touch on it.
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if(!dragging) return;
                // At about 0.0167 s per frame, holdTime is 0.0167 after one frame and 0.033 after
                // two, so at most one point goes out every second frame.
                if(holdTime >= holdThreshold) {
                    holdTime = 0;
                    PointEvents.dispatch(new PointEvents.PointData(x, y));
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                dragging = false;
                holdTime = 0;
                touchArea.setTouchable(Touchable.enabled);
                // An empty message marks the release.
                MessageEvents.dispatch(new MessageEvents.MessageData());
            }
        });



        // Pool: these are created here and not kept
        new ScorePopupPool(7, overlay);

        new ExplodePool(15, bubbleLayer, overlay);
        // TargetMarkers is kept in a local only because it is added to the stage below.
        var targetMarkers = new TargetMarkers(5);
        new IcePool(10, bubbleLayer);
        new WoodPool(10, bubbleLayer);

        // Needs board and hud, so it comes after both.
        tutorialOverlay = new TutorialOverlay(board, hud);

        // Ui
        stage.addActor(background);
        // Actors added later draw above earlier ones and are hit-tested first, so touchArea, added
        // early, gets a touch only where no later touchable actor is hit.
        stage.addActor(jarTopRow);
        stage.addActor(effectLayer);
        stage.addActor(targetMarkers);
        stage.addActor(cursorTrail);
        stage.addActor(touchArea);
        stage.addActor(levelMoveHud);
        stage.addActor(boardLayer);
        stage.addActor(shotController);
        stage.addActor(cannon);
        stage.addActor(board.getBoardView());
        stage.addActor(ElectricSparks.getInstance());
        stage.addActor(BallExplodeEffect.getInstance());
        stage.addActor(nextBubblePreview);
        stage.addActor(beeSwarm);
        stage.addActor(bubbleLayer);
        stage.addActor(jarRow);
        stage.addActor(levelHud);
        stage.addActor(hud);
        stage.addActor(overlay);
        stage.addActor(levelController);
        stage.addActor(tutorialOverlay);
        stage.addActor(perfectEffect);
    }

    @Override
    public void render(float delta)
    {
        profiler.reset();
        // holdTime and physics use the unclamped frame time, while the stage inside super.render
        // acts on at most 1/30 s.
        holdTime+= Gdx.graphics.getDeltaTime();
        stepPhysics();
        // An early return in the base method on the back key leaves only that method. The
        // profiler calls after it still run.
        super.render(delta);
        profiler.getCalls();
        profiler.getTextureBindings();
        Gdx.graphics.getFramesPerSecond();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);

        if(!initialized){
            // Same as BaseScreen.resize, but extraHeight is scaled by 0.01 to stage units. For
            // example, 80 becomes 0.8, and the shift is 0.4.
            worldViewportWidth = camera.viewportWidth - Bounds.extraHeight * 0.01f;
            camera.translate(-Bounds.extraHeight / 2 * 0.01f, 0);
            initialized = true;
        }

        // viewport.update resets camera.viewportWidth, so the saved width must be written back on
        // every resize, not only the first.
        camera.viewportWidth = worldViewportWidth;
        camera.update();
    }

    @Override
    public void onBack()
    {
        // BaseScreen.render closes the topmost open dialog on back before it gets here, so this
        // pause dialog opens only when no dialog is showing.
        DialogManager.getInstance().showDialog(DialogIndex.PauseDialog);
    }

    @Override
    public void createStage()
    {
        stage = new Stage(new ExtendViewport(7.2f, 12.799999f, camera));
    }

    @Override
    public void onEnter()
    {
        // Instantly show
        touchArea.setTouchable(Touchable.enabled);

        AdBridge.showBanner(false);
        AdBridge.reportLevelStart(Bounds.level);

        tutorialOverlay.refreshForLevel();

        // Instantly hide
        DialogManager.getInstance().hideDialog(DialogIndex.PauseDialog);

        // Action
        SoundManager.getInstance().playMusic("sfx/bg_ingame.mp3");

        // The pool reset and the origin both happen before loadLevel fills the new level.
        board.getBoardView().pool.resetAll();
        Bounds.origin.x = 3.6f;
        Bounds.origin.y = 2.45f;

        // Bounds.level is the level id; HomeScreen clamps it to the record count when it runs past
        // the end.
        var level = ConfigManager.getInstance().levelConfig.getById(Bounds.level);

        // The board loads first. startLevel gets its bubbles, and levelMoveHud and shotController
        // reset only after that.
        var targetCount = board.loadLevel(level);

        levelController.startLevel(level, 0, targetCount);


        levelMoveHud.applyLevelConfig(level);
        shotController.resetLevel();


        beeSwarm.retreatAll();

        TransitionPanel.getInstance().fadeOut(new CallbackAction.Callback()
        {
            @Override
            public void run()
            {
            }
        });


        // The start dialog is shown last, without animation, once the level is fully set up.
        DialogManager.getInstance().showDialogInstantly(DialogIndex.StartDialog, new DialogData());
    }

    /**
     * Uses Gdx's raw delta, not the 1/30 s clamp applied to stage.act, so a 0.5 s frame still
     * gives one step and the timer restarts from 0.
     */
    public final void stepPhysics()
    {
        physicsTimer += Gdx.graphics.getDeltaTime();
        if(physicsTimer >= physicsInterval)
        {
            PhysicsWorld.getInstance().step();

            physicsTimer = 0.0f;
        }
    }
}
