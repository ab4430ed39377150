package app.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

import f.b.a.v.a.h.m;
import f.b.a.w.l_2;
import app.platform.Bounds;
import app.platform.GameApp;
import app.core.AdBridge;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.core.GameEventBus;
import app.actions.PulseActions;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.ComposedPanel;
import app.ui.EffectActor;
import app.player.data.GameManager;
import app.player.data.ValueObserver.ValueListener;
import app.events.ValueEvents;
import app.ui.screen.LogoGroup;

/**
 * Start menu screen. Actors are built once here; every entry refreshes icons, music and label text
 * and replays the entrance animation.
 */
public class MenuScreen extends BaseScreen {
    public l_2 bundle;
    public AssetLoader assets;
    public f.b.a.v.a.i.g_2.a labelStyle;

    public LogoGroup logo;
    public EffectActor background;
    public ButtonActor languageButton;
    public ButtonActor musicButton;
    public ButtonActor soundButton;
    public ButtonActor rateButton;
    public ComposedPanel playButton;

    public ValueListener musicCallback;
    public ValueListener soundCallback;

    public MenuScreen(GameApp app) {
        super(app);
        // Every sprite, font and bundle lookup below goes through this shared loader, so its
        // assets must already be loaded before this screen is built.
        assets = AssetsHolder.getInstance().assets;
        labelStyle = new f.b.a.v.a.i.g_2.a(assets.getFont("font/main.fnt"), f.b.a.q.b.e);

        // Logo
        logo = new LogoGroup();

        // Background
        background = new EffectActor(assets.getSprite("images/bgStart.jpg"));
        background.u0(720);
        background.f0(Bounds.getViewWidth());

        // Buttons
        languageButton = new ButtonActor(assets.getSprite("btnLanguage.png"));
        musicButton = new ButtonActor(assets.getSprite("btnMusicOn.png"));
        soundButton = new ButtonActor(assets.getSprite("btnSoundOn.png"));
        rateButton = new ButtonActor(assets.getSprite("btnRate.png"));
        playButton = new ComposedPanel(assets.getSprite("btnPlaynow.png"), labelStyle);
        playButton.setLabelScale(0.7f);
        playButton.setLabelText("CHƠI NGAY");
        playButton.setLabelY(20);

        // Layout
        ActorUtil.alignCenterX(logo);
        logo.w0(Bounds.getViewWidth() - logo.y() - 300);

        ActorUtil.alignCenterX(playButton);
        playButton.w0(Bounds.getViewWidth() / 2 - logo.y() / 2 - 50);

        // The four small buttons form a row around 360, half the 720 stage width. If I() gives 100
        // for each, they land at 120, 240, 380 and 500: 20 apart, with a 40 gap at the centre.
        musicButton.v0(360 - musicButton.I() * 2 - 40);
        musicButton.w0(Bounds.getViewWidth() / 2 - 500);

        soundButton.v0(360 - musicButton.I() - 20);
        // Sound, rate and language copy music's L() value, so all four stay in one row when
        // music's changes.
        soundButton.w0(musicButton.L());

        rateButton.v0(360 + 20);
        rateButton.w0(musicButton.L());

        languageButton.v0(languageButton.I() + 380 + 20);
        languageButton.w0(musicButton.L());

        // Add child
        stage.a0(background);
        stage.a0(languageButton);
        stage.a0(musicButton);
        stage.a0(soundButton);
        stage.a0(rateButton);
        stage.a0(playButton);
        stage.a0(logo);

        // Button effects
        ActorUtil.addClickEffect(languageButton);
        ActorUtil.addClickEffect(musicButton);
        ActorUtil.addClickEffect(soundButton);
        ActorUtil.addClickEffect(rateButton);

        musicCallback = new ValueListener() {
            @Override
            public void invoke(Object obj) {
                // obj must be a non-null Boolean. Any other type throws ClassCastException, and
                // null throws NullPointerException on unboxing.
                boolean value = (boolean) obj;
                if (value) {
                    musicButton.addRegion(assets.getSprite("btnMusicOn.png"));
                } else {
                    musicButton.addRegion(assets.getSprite("btnMusicOff.png"));
                }
            }
        };

        soundCallback = new ValueListener() {
            @Override
            public void invoke(Object obj) {
                boolean value = (boolean) obj;
                if (value) {
                    soundButton.addRegion(assets.getSprite("btnSoundOn.png"));
                } else {
                    soundButton.addRegion(assets.getSprite("btnSoundOff.png"));
                }
            }
        };

        // Listeners
        musicButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent e, float x, float y) {
                // The click is played before the toggle takes effect.
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                GameManager.getInstance().toggleMusic();
            }
        });

        soundButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent e, float x, float y) {
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                GameManager.getInstance().toggleSound();
            }
        });

        rateButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent e, float x, float y) {
                // Unlike the other buttons, rate plays no click sound.
                AdBridge.showRateDialog();
            }
        });

        languageButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent e, float x, float y) {
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                GameManager.getInstance().nextLanguage();
            }
        });

        playButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent e, float x, float y) {
                // Play starts nothing directly. It dispatches value 1 through ValueEvents, and the
                // receivers of that event act on it.
                ValueEvents.ValueData data = new ValueEvents.ValueData();
                data.value = 1;
                ValueEvents.dispatch(data);

                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        // Event bus callback
        GameEventBus.getInstance().listeners.add(new GameEventBus.Listener() {
            @Override
            public void invoke(Object obj) {
                bundle = assets.getBundle();
                playButton.setLabelText(bundle.e("txtPlayNow"));
            }
        });

        // Playerdata callback
        GameManager.getInstance().addListener("setting/isMusicOn", musicCallback);
        GameManager.getInstance().addListener("setting/isSoundOn", soundCallback);
    }

    @Override
    public void createStage() {
        // A fixed 720 by 1280 world. The layout numbers above (720 and the 360 centre) assume this
        // size.
        stage = new f.b.a.v.a.g_2(new f.b.a.w.s0.a(720, 1280, camera));

    }

    @Override
    public void onBack() {
        f.b.a.g_2.a.f();
        // Back on the menu ends the whole process.
        System.exit(0);
    }

    @Override
    public void onEnter() {
        // The bundle is re-read on each entry, so the label follows the current language.
        bundle = assets.getBundle();

        AdBridge.showBanner(true);
        // Stopping first keeps the home track from starting over whatever the previous screen left
        // playing.
        SoundManager.getInstance().stopMusic();
        SoundManager.getInstance().playMusic("sfx/bg_home.mp3");
        if (GameManager.getInstance().isSoundOn()) {
            soundButton.addRegion(assets.getSprite("btnSoundOn.png"));
        } else {
            soundButton.addRegion(assets.getSprite("btnSoundOff.png"));
        }
        if (GameManager.getInstance().isMusicOn()) {
            musicButton.addRegion(assets.getSprite("btnMusicOn.png"));
        } else {
            musicButton.addRegion(assets.getSprite("btnMusicOff.png"));
        }

        playButton.setLabelText(bundle.e("txtPlayNow"));

        // This also restarts the entrance animation, so it replays on every entry.
        resetPositions();
    }

    /**
     * Logo, play button and side buttons get separate sequences with staggered timings: none for
     * the logo, 0.3 first for play, 0.6 first for the four side buttons.
     */
    public final void playEntranceAnimation() {
        f.b.a.v.a.h.g_2 buildLogo = new m();
        buildLogo.h(PulseActions.buildPulseWithAlpha(1, 0.3f));
        logo.k(buildLogo);

        f.b.a.v.a.h.g_2 buildPlayNow = new m();
        buildPlayNow.h(f.b.a.v.a.h.a.l(0, 0.3f));
        buildPlayNow.h(PulseActions.buildPulseWithAlpha(1, 0.3f));
        buildPlayNow.h(f.b.a.v.a.h.a.g(PulseActions.buildPulse(1)));
        playButton.k(buildPlayNow);

        f.b.a.v.a.h.g_2 buildMusic = new m();
        buildMusic.h(f.b.a.v.a.h.a.l(0, 0.6f));
        buildMusic.h(PulseActions.buildPulseWithAlpha(1, 0.3f));
        musicButton.k(buildMusic);

        f.b.a.v.a.h.g_2 buildSound = new m();
        buildSound.h(f.b.a.v.a.h.a.l(0, 0.6f));
        buildSound.h(PulseActions.buildPulseWithAlpha(1, 0.3f));
        soundButton.k(buildSound);

        f.b.a.v.a.h.g_2 buildRate = new m();
        buildRate.h(f.b.a.v.a.h.a.l(0, 0.6f));
        buildRate.h(PulseActions.buildPulseWithAlpha(1, 0.3f));
        rateButton.k(buildRate);

        f.b.a.v.a.h.g_2 buildLanguage = new m();
        buildLanguage.h(f.b.a.v.a.h.a.l(0, 0.6f));
        buildLanguage.h(PulseActions.buildPulseWithAlpha(1, 0.3f));
        languageButton.k(buildLanguage);
    }

    /**
     * Sets all six animated actors to a common start before the entrance animation runs again.
     */
    public final void resetPositions() {
        logo.o0(0, 0);
        playButton.o0(0, 0);
        languageButton.o0(0, 0);
        rateButton.o0(0, 0);
        soundButton.o0(0, 0);
        musicButton.o0(0, 0);

        playEntranceAnimation();
    }
}
