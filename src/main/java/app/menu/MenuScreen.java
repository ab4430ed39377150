/*
 * Builds and runs the start menu: it loads a font and sprites from the shared asset loader, lays
 * out a background, logo, play button and a row of four small buttons, and wires their clicks. The
 * music, sound and language buttons only send changes to GameManager. The button sprites change
 * when GameManager calls the two setting listeners registered at the end of the constructor. The
 * play label changes whenever GameEventBus fires. Each onEnter restarts the banner and home music
 * and re-reads the settings and text. It then calls resetScales, which shrinks every widget to
 * zero and queues the animation that pops them back in.
 */
package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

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

public class MenuScreen extends BaseScreen {
    /**
     * Re-read from the loader in onEnter and in the event-bus listener, so lookups use whatever
     * bundle the loader holds at that moment.
     */
    public I18NBundle bundle;
    public AssetLoader assets;
    public Label.LabelStyle labelStyle;

    public LogoGroup logo;
    public EffectActor background;
    public ButtonActor languageButton;
    public ButtonActor musicButton;
    public ButtonActor soundButton;
    public ButtonActor rateButton;
    public ComposedPanel playButton;

    /**
     * Kept as fields so the very same listener instances are the ones handed to GameManager at the
     * end of the constructor.
     */
    public ValueListener musicCallback;
    public ValueListener soundCallback;

    public MenuScreen(GameApp app) {
        super(app);
        assets = AssetsHolder.getInstance().assets;
        labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);

        // Logo
        logo = new LogoGroup();

        // Background
        background = new EffectActor(assets.getSprite("images/bgStart.jpg"));
        // The width is fixed at 720, the minimum world width given to the ExtendViewport in
        // createStage. The height follows the view height instead.
        background.setWidth(720);
        background.setHeight(Bounds.getViewHeight());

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
        // The logo's bottom sits 300 units below the top, less its own height. With a 1280 view
        // and a 200-tall logo, y = 1280 - 200 - 300 = 780.
        logo.setY(Bounds.getViewHeight() - logo.getHeight() - 300);

        ActorUtil.alignCenterX(playButton);
        // This uses the logo's height, not the button's own. With the same numbers, y = 640 - 100
        // - 50 = 490.
        playButton.setY(Bounds.getViewHeight() / 2 - logo.getHeight() / 2 - 50);

        // The four small buttons form a row around 360, half the 720 stage width. If getWidth()
        // gives 100 for each, they land at 120, 240, 380 and 500: 20 apart, with a 40 gap at the
        // centre.
        musicButton.setX(360 - musicButton.getWidth() * 2 - 40);
        // The row sits 500 below the vertical centre, for example y = 140 on a 1280-tall view.
        musicButton.setY(Bounds.getViewHeight() / 2 - 500);

        soundButton.setX(360 - musicButton.getWidth() - 20);
        // Sound, rate and language copy music's getY() value, so all four stay in one row when
        // music's changes.
        soundButton.setY(musicButton.getY());

        rateButton.setX(360 + 20);
        rateButton.setY(musicButton.getY());

        languageButton.setX(languageButton.getWidth() + 380 + 20);
        languageButton.setY(musicButton.getY());

        // Add child
        stage.addActor(background);
        stage.addActor(languageButton);
        stage.addActor(musicButton);
        stage.addActor(soundButton);
        stage.addActor(rateButton);
        stage.addActor(playButton);
        stage.addActor(logo);

        // Button effects
        ActorUtil.addClickEffect(languageButton);
        ActorUtil.addClickEffect(musicButton);
        ActorUtil.addClickEffect(soundButton);
        ActorUtil.addClickEffect(rateButton);

        musicCallback = new ValueListener() {
            @Override
            public void invoke(Object obj) {
                // The listener expects a Boolean. A null or other type fails at this unboxing
                // cast.
                boolean value = (boolean) obj;
                if (value) {
                    musicButton.setRegion(assets.getSprite("btnMusicOn.png"));
                } else {
                    musicButton.setRegion(assets.getSprite("btnMusicOff.png"));
                }
            }
        };

        soundCallback = new ValueListener() {
            @Override
            public void invoke(Object obj) {
                boolean value = (boolean) obj;
                if (value) {
                    soundButton.setRegion(assets.getSprite("btnSoundOn.png"));
                } else {
                    soundButton.setRegion(assets.getSprite("btnSoundOff.png"));
                }
            }
        };

        // Listeners
        musicButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                GameManager.getInstance().toggleMusic();
            }
        });

        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                GameManager.getInstance().toggleSound();
            }
        });

        // Unlike the other buttons, this one plays no click sound before acting.
        rateButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                AdBridge.showRateDialog();
            }
        });

        // Only the language setting is advanced here. The play label is relabelled by the
        // GameEventBus listener below, not by this handler.
        languageButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                GameManager.getInstance().nextLanguage();
            }
        });

        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent e, float x, float y) {
                // No screen change happens here. A ValueData with value 1 is sent through
                // ValueEvents, and whatever listens there acts on it.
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
                playButton.setLabelText(bundle.get("txtPlayNow"));
            }
        });

        // Playerdata callback
        GameManager.getInstance().addListener("setting/isMusicOn", musicCallback);
        GameManager.getInstance().addListener("setting/isSoundOn", soundCallback);
    }

    @Override
    public void createStage() {
        // ExtendViewport keeps at least a 720 x 1280 world visible and stretches one axis to fill
        // screens of another aspect ratio. That is why heights elsewhere come from
        // Bounds.getViewHeight().
        stage = new Stage(new ExtendViewport(720, 1280, camera));

    }

    @Override
    public void onBack() {
        Gdx.app.exit();
        // System.exit(0) ends the process at once, instead of waiting for the app loop to wind
        // down after Gdx.app.exit().
        System.exit(0);
    }

    @Override
    public void onEnter() {
        bundle = assets.getBundle();

        AdBridge.showBanner(true);
        // Stopping first ends any track still playing from the previous screen before the home
        // music starts.
        SoundManager.getInstance().stopMusic();
        SoundManager.getInstance().playMusic("sfx/bg_home.mp3");
        // The settings are read directly so both buttons show the right sprite on entry, without
        // waiting for a change to reach the callbacks.
        if (GameManager.getInstance().isSoundOn()) {
            soundButton.setRegion(assets.getSprite("btnSoundOn.png"));
        } else {
            soundButton.setRegion(assets.getSprite("btnSoundOff.png"));
        }
        if (GameManager.getInstance().isMusicOn()) {
            musicButton.setRegion(assets.getSprite("btnMusicOn.png"));
        } else {
            musicButton.setRegion(assets.getSprite("btnMusicOff.png"));
        }

        playButton.setLabelText(bundle.get("txtPlayNow"));

        // resetScales also starts the entrance animation, so every widget is hidden and then
        // animated in on each entry.
        resetScales();
    }

    /**
     * Each rotateBy(0, d) turns by zero degrees and only delays the next action by d seconds. The
     * logo pulses at once, the play button after 0.3 s and then pulses forever, and the four small
     * buttons after 0.6 s.
     */
    public final void playEntranceAnimation() {
        SequenceAction buildLogo = new SequenceAction();
        buildLogo.addAction(PulseActions.buildPulseWithHold(1, 0.3f));
        logo.addAction(buildLogo);

        SequenceAction buildPlayNow = new SequenceAction();
        buildPlayNow.addAction(Actions.rotateBy(0, 0.3f));
        buildPlayNow.addAction(PulseActions.buildPulseWithHold(1, 0.3f));
        buildPlayNow.addAction(Actions.forever(PulseActions.buildPulse(1)));
        playButton.addAction(buildPlayNow);

        SequenceAction buildMusic = new SequenceAction();
        buildMusic.addAction(Actions.rotateBy(0, 0.6f));
        buildMusic.addAction(PulseActions.buildPulseWithHold(1, 0.3f));
        musicButton.addAction(buildMusic);

        SequenceAction buildSound = new SequenceAction();
        buildSound.addAction(Actions.rotateBy(0, 0.6f));
        buildSound.addAction(PulseActions.buildPulseWithHold(1, 0.3f));
        soundButton.addAction(buildSound);

        SequenceAction buildRate = new SequenceAction();
        buildRate.addAction(Actions.rotateBy(0, 0.6f));
        buildRate.addAction(PulseActions.buildPulseWithHold(1, 0.3f));
        rateButton.addAction(buildRate);

        SequenceAction buildLanguage = new SequenceAction();
        buildLanguage.addAction(Actions.rotateBy(0, 0.6f));
        buildLanguage.addAction(PulseActions.buildPulseWithHold(1, 0.3f));
        languageButton.addAction(buildLanguage);
    }

    /**
     * Every widget is set to zero scale so it is invisible until its pulse grows it. This must
     * happen before the animations are queued, which is why it calls playEntranceAnimation last.
     */
    public final void resetScales() {
        logo.setScale(0, 0);
        playButton.setScale(0, 0);
        languageButton.setScale(0, 0);
        rateButton.setScale(0, 0);
        soundButton.setScale(0, 0);
        musicButton.setScale(0, 0);

        playEntranceAnimation();
    }
}
