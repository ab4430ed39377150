package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import f.b.a.q.q.e_2;
import f.b.a.v.a.g_2;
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
import game.ingame.NextBubblePreview;
import game.ingame.TargetMarkers;

/**
 * Gameplay screen. Its stage is 7.2×12.8 units, which is 720×1280 scaled by 0.01, the same factor
 * c() applies to offsetX.
 */
public class InGameScreen extends BaseScreen
{

    // Render
    public e_2 background;
    public float cameraStartX;

    public boolean dragging = false;
    public float holdTime = 0.0f;
    /**
     * A drag sends a point only once holdTime reaches 0.02, then restarts from 0. holdTime grows
     * in a().
     */
    public float holdThreshold = 0.02f;

    public float refreshTimer = 0.0f;
    /**
     * updateRefresh runs at most one physics step per frame. Leftover time is dropped: a frame
     * adding 0.016 steps once and resets to 0, not 0.006.
     */
    public float refreshInterval = 0.01f;

    public f.b.a.v.a.e_2 overlay;
    public f.b.a.v.a.e_2 bubbleLayer;
    public f.b.a.v.a.e_2 effectLayer;

    public AssetLoader resources;

    public CursorTrail bubblePool;

    public LevelMoveHud touchHandler;
    public Cannon particles;
    public f.b.a.v.a.e_2 boardLayer;
    public PerfectEffect perfectEffect;
    public BubbleBoard board;
    public Background scorePanel;
    public JarRow timerPanel;
    public JarTopRow comboPanel;
    public LevelHud progressBar;
    public NextBubblePreview gauge;
    public ShotController actionHandler;
    public Hud pointer;
    public BeeSwarm animator;
    public BunnyGroup bubbleSpawner;
    public LevelController gameController;
    public AnimatedActor startButton;

    public TutorialOverlay levelHud;

    public InGameScreen(GameApp game)
    {
        super(game);
        background = new e_2(f.b.a.g_2.b);
        background.a();


        overlay = new f.b.a.v.a.e_2();
        overlay.s0(Touchable.disabled);
        bubbleLayer = new f.b.a.v.a.e_2();
        effectLayer = new f.b.a.v.a.e_2();
        resources = game.assets;

        bubblePool = new CursorTrail(100);
        touchHandler = new LevelMoveHud(effectLayer, bubbleLayer);
        particles = new Cannon();
        boardLayer = new f.b.a.v.a.e_2();
        perfectEffect = new PerfectEffect();
        board = new BubbleBoard(boardLayer);
        scorePanel = new Background();
        timerPanel = new JarRow();
        comboPanel = new JarTopRow();
        progressBar = new LevelHud();
        gauge = new NextBubblePreview(80);
        // Creation order matters. actionHandler needs board, touchHandler, bubblePool, gauge and
        // particles. pointer and gameController need actionHandler.
        actionHandler = new ShotController(board, touchHandler, bubblePool, gauge, particles);

        pointer = new Hud(actionHandler);
        animator = new BeeSwarm();
        bubbleSpawner = new BunnyGroup(effectLayer, bubbleLayer);
        gameController = new LevelController(board, progressBar, pointer, touchHandler, actionHandler, bubbleSpawner);

        // Controller
        startButton = new AnimatedActor(resources.getSprite("images/p.png"));
        startButton.u0(7.2f);
        startButton.f0(Bounds.getViewScale());
        startButton.d0(f.b.a.q.b.k);


       startButton.m(new f.b.a.v.a.f_2() {
            @Override
            public boolean i(InputEvent event, float x, float y, int pointer, int button) {
                holdTime = 0;
                dragging = true;
                PointEvents.dispatch(new PointEvents.PointData(x, y));
                // Touch-down sends the first point at once and keeps startButton untouchable until
                // touch-up.
                startButton.s0(Touchable.disabled);
                return true;
            }

            @Override
            public void j(InputEvent event, float x, float y, int pointer) {
                if(!dragging) return;
                if(holdTime >= holdThreshold) {
                    holdTime = 0;
                    PointEvents.dispatch(new PointEvents.PointData(x, y));
                }
            }

            @Override
            public void k(InputEvent event, float x, float y, int pointer, int button) {
                dragging = false;
                holdTime = 0;
                startButton.s0(Touchable.enabled);
                MessageEvents.dispatch(new MessageEvents.MessageData());
            }
        });



        // Pool: these are created here and not kept
        new ScorePopupPool(7, overlay);

        new ExplodePool(15, bubbleLayer, overlay);
        var targetMarkers = new TargetMarkers(5);
        new IcePool(10, bubbleLayer);
        new WoodPool(10, bubbleLayer);

        // Needs board and pointer, so it comes after both.
        levelHud = new TutorialOverlay(board, pointer);

        // Ui
        stage.a0(scorePanel);
        stage.a0(comboPanel);
        stage.a0(effectLayer);
        stage.a0(targetMarkers);
        stage.a0(bubblePool);
        stage.a0(startButton);
        stage.a0(touchHandler);
        stage.a0(boardLayer);
        stage.a0(actionHandler);
        stage.a0(particles);
        stage.a0(board.getBoardView());
        stage.a0(ElectricSparks.getInstance());
        stage.a0(BallExplodeEffect.getInstance());
        stage.a0(gauge);
        stage.a0(animator);
        stage.a0(bubbleLayer);
        stage.a0(timerPanel);
        stage.a0(progressBar);
        stage.a0(pointer);
        stage.a0(overlay);
        stage.a0(gameController);
        stage.a0(levelHud);
        stage.a0(perfectEffect);
    }

    @Override
    public void a(float delta)
    {
        background.e();
        holdTime+= f.b.a.g_2.b.h();
        updateRefresh();
        // An early return in the base method on the back key leaves only that method. The
        // background calls after it still run.
        super.a(delta);
        background.b();
        background.d();
        f.b.a.g_2.b.f();
    }

    @Override
    public void c(int width, int height) {
        stage.p0().n(width, height);

        if(!initialized){
            // Same as BaseScreen.c, but offsetX is scaled by 0.01 to stage units. For example, 80
            // becomes 0.8, and the shift is 0.4.
            cameraStartX = camera.j - Bounds.offsetX * 0.01f;
            camera.e(-Bounds.offsetX / 2 * 0.01f, 0);
            initialized = true;
        }

        camera.j = cameraStartX;
        camera.d();
    }

    @Override
    public void onBack()
    {
        DialogManager.getInstance().showDialog(DialogIndex.PauseDialog);
    }

    @Override
    public void createStage()
    {
        stage = new g_2(new f.b.a.w.s0.a(7.2f, 12.799999f, camera));
    }

    @Override
    public void onEnter()
    {
        // Instantly show
        startButton.s0(Touchable.enabled);

        AdBridge.showBanner(false);
        AdBridge.reportLevelStart(Bounds.level);

        levelHud.refreshForLevel();

        // Instantly hide
        DialogManager.getInstance().hideDialog(DialogIndex.PauseDialog);

        // Action
        SoundManager.getInstance().playMusic("sfx/bg_ingame.mp3");

        board.getBoardView().spawner.resetAll();
        // 3.6 is half the 7.2 stage width.
        Bounds.origin.x = 3.6f;
        Bounds.origin.y = 2.45f;

        var level = ConfigManager.getInstance().levelConfig.getById(Bounds.level);

        // The board loads first. startLevel gets its bubbles, and touchHandler and actionHandler
        // reset only after that.
        var bubbles = board.loadLevel(level);

        gameController.startLevel(level, 0, bubbles);


        touchHandler.applyLevelConfig(level);
        actionHandler.resetLevel();


        animator.retreatAll();

        TransitionPanel.getInstance().fadeOut(new CallbackAction.Callback()
        {
            @Override
            public void run()
            {
            }
        });


        var data = new DialogData();
        // Shown last, once the level is fully set up.
        DialogManager.getInstance().showDialogInstantly(DialogIndex.StartDialog, data);
    }

    public final void updateRefresh()
    {
        refreshTimer += f.b.a.g_2.b.h();
        if(refreshTimer >= refreshInterval)
        {
            PhysicsWorld world = PhysicsWorld.getInstance();

            world.step();

            refreshTimer = 0.0f;
        }
    }
}
