/*
 * Runs the libGDX game: create builds shared services, the stage and camera, render drives them
 * each frame, and showScreen switches among three lazily created screens. The platform callbacks
 * passed to the constructor are kept in a static field so other code can reach them, and create
 * calls their init before anything else. A ValueEvents listener turns each posted value into a
 * faded screen change, and resize restores the camera width captured on the first resize after
 * create.
 */
package app.platform;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import app.game.platform.callbacks.GameCallbacks;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.core.GameEventBus;
import app.core.GameScreen;
import app.audio.SoundManager;
import app.texture.codec.AssetCipher;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.config.ConfigManager;
import app.events.ValueEvents;
import app.dialog.DialogManager;
import app.menu.BaseScreen;
import app.menu.HomeScreen;
import app.menu.InGameScreen;
import app.menu.MenuScreen;
import app.physics.PhysicsWorld;
import app.player.data.GameManager;
import app.quest.QuestManager;
import app.ui.screen.TransitionPanel;

public class GameApp extends Game {
    public static GameCallbacks platform;

    public MenuScreen menuScreen;
    public HomeScreen homeScreen;
    public InGameScreen inGameScreen;
    public BaseScreen currentScreen;
    public OrthographicCamera camera;
    public float cameraOffset;
    public boolean initialized;

    public AssetLoader assets;

    public Stage stage;

    public GameApp(GameCallbacks platform) {
        assets = new AssetLoader();
        GameApp.platform = platform;
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
        // The offset is captured once, so each later resize restores the same value instead of
        // subtracting Bounds.extraWidth again. create() clears the flag, so the offset is captured
        // anew after a re-create.
        if (!initialized) {
            initialized = true;
            cameraOffset = camera.viewportWidth - Bounds.extraWidth;
            camera.translate(-Bounds.extraWidth / 2, 0);
        }
        camera.viewportWidth = cameraOffset;
        camera.update();
    }

    @Override
    public void create() {
        initialized = false;
        platform.init();

        // The cipher must be set up before assets.loadAll so the listed image and spine folders
        // are read through it.
        AssetCipher.setup(true, assets.manager, new String[]{"android/assets/images",
                "android/assets/spine"});

        Gdx.input.setCatchKey(4, true);

        // Extra screen height beyond the 1280 design height, floored to whole pixels, used by
        // Bounds and the column count below.
        Bounds.extraHeight = MathUtils.floor(ActorUtil.computeViewportOverflow());
        // The argument equals extraHeight / 34, so an offset of 68 gives 2.
        int minTick = MathUtils.ceil(Bounds.extraHeight * 0.01f / 0.34f);
        // One is taken off any count above 1, so 68 extra pixels gives 2 then 1.
        if (minTick > 1) minTick--;

        // minTick / 2 is integer division, so minTick 1 gives 1 column and minTick 3 gives 2.
        Bounds.extraVisibleColumns = MathUtils.ceil(minTick / 2) + 1;

        PhysicsWorld.getInstance();
        assets.loadAll();
        ConfigManager.getInstance().loadConfigs();

        camera = new OrthographicCamera();
        // The viewport keeps a 720 by 1280 design area and extends it to fit the screen's aspect
        // ratio.
        stage = new Stage(new ExtendViewport(720, 1280, camera));

        GameManager.getInstance().init(null);
        GameEventBus.getInstance().setAssets(AssetsHolder.getInstance().assets);
        DialogManager.getInstance().initialize(this, stage);

        SoundManager.getInstance().init(5);

        TextureRegion switchRegion = assets.getSprite("images/switchScreen.png");
        TransitionPanel.getInstance().setup(assets.getSprite("images/dummy.png"), switchRegion, switchRegion, assets.getShader("shader/cutOff/cutOff"));
        stage.addActor(TransitionPanel.getInstance());
        QuestManager.getInstance().load();

        showScreen(0);
        // Any posted value first runs the transition fade, and the screen switches only when the
        // fade's callback fires.
        ValueEvents.listeners.add(new ValueEvents.ValueListener() {
            @Override
            public void handle(final ValueEvents.ValueData data) {
                TransitionPanel.getInstance().fadeIn(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        showScreen(data.value);
                    }
                });
            }
        });

        new GameScreen();
    }

    @Override
    public void render() {
        SoundManager.getInstance().update();
        super.render();
        // Delta is capped at 1/30 second, so a 0.1-second stall advances stage actions by only
        // about 0.033.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 0.033333335F));
        stage.draw();
    }

    public void showScreen(int index) {
        // Each screen is created on first request and reused afterwards: 0 is the start menu,
        // 1 the level map, 2 the level being played.
        switch (index) {
            case 0:{
                if (menuScreen == null)
                    menuScreen = new MenuScreen(this);
                setScreen(menuScreen);
                currentScreen = menuScreen;
                break;
            }
            case 1:{
                if (homeScreen == null)
                    homeScreen = new HomeScreen(this);
                setScreen(homeScreen);
                currentScreen = homeScreen;
                break;
            }
            case 2:{
                if (inGameScreen == null)
                    inGameScreen = new InGameScreen(this);
                setScreen(inGameScreen);
                currentScreen = inGameScreen;
                break;
            }
        }
    }

    @Override
    public void dispose() {

    }
}
