package app.ui.dialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Assets;
import app.platform.Bounds;
import app.core.AdBridge;
import app.actions.PulseActions;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ParticleActor;
import app.config.ConfigManager;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.model.stat.Grid;
import app.events.ValueEvents;
import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestManager;
import app.ui.screen.StarGroup;
import f.b.a.v.a.e_2;
import f.b.a.v.a.h.a;
import f.b.a.v.a.h.m;
import f.b.a.v.a.j.c;

/**
 * Result dialog shown after a level is won. data must be a Grid: height is used as the level
 * number, width as the earned star count and count is passed on when saving.
 */
public class LevelCompleteDialog extends BaseDialog {
    public EffectActor ribbon;
    public EffectActor victoryText;
    public f.c.a.u.a bunnyAnim;
    public ButtonActor menuButton;
    public ButtonActor replayButton;
    public ButtonActor nextButton;
    public StarGroup star1;
    public StarGroup star2;
    public StarGroup star3;
    public e_2 bunnyActor;
    public EffectActor background;
    public e_2 contentGroup;

    public ParticleActor confetti1;
    public ParticleActor confetti2;
    public ParticleActor confetti3;
    public ParticleActor confetti4;
    public ParticleActor confetti5;
    public EffectActor levelCompleteText;
    public f.b.a.w.l_2 bundle;
    /**
     * Assigned in onCloseWith and read later by the star and next-level callbacks.
     */
    public Grid levelData;

    public LevelCompleteDialog(DialogManager dialogManager) {
        super(dialogManager);
        bunnyAnim = ActorUtil.createSpineActor(Assets.getSkeletonData("spine/BunnyBoy"));
        bunnyAnim.v0(0.5f);

        bunnyActor = new e_2();

        bunnyActor.z0(bunnyAnim);
        bunnyActor.n0(90);
        bunnyActor.u0(1.f);
        bunnyActor.f0(2.f);
        background = new EffectActor(Assets.getTextureRegion("dialog.png"));

        ActorUtil.centerOrigin(background);
        ActorUtil.alignCenterX(background);
        ActorUtil.alignCenterY(background);
        contentGroup = new e_2();
        contentGroup.u0(background.I());
        contentGroup.f0(background.y());
        ActorUtil.centerOrigin(contentGroup);
        ActorUtil.alignCenterX(contentGroup);
        ActorUtil.alignCenterY(contentGroup);
        bunnyActor.v0(background.I()/2 - bunnyActor.I()*100/2);
        bunnyActor.w0(230);
        star1 = new StarGroup();
        // star1 and star3 sit one star width plus 30 either side of the centred star2. With a
        // background width of 600 and a star width of 100, the x values are 120, 250 and 380,
        // leaving 30 between neighbours. The outer stars sit a third of star1's width lower.
        star1.v0(background.I() / 2 - star1.I() * 1.5f - 30);
        star1.w0(450 - star1.I()/3);
        star2 = new StarGroup();
        star2.v0(background.I() / 2 - star2.I() / 2);
        star2.w0(450);
        star3 = new StarGroup();
        star3.v0(background.I() / 2 + star3.I() * 0.5f + 30);
        star3.w0(450 - star1.I()/3);
        menuButton = new ButtonActor(Assets.getTextureRegion("btMenu.png"));
        // The buttons use the same spacing as the stars. replayButton sits 25 lower than the other
        // two.
        menuButton.v0(background.I() / 2 - menuButton.I() * 1.5f - 30);
        menuButton.w0(100);
        ActorUtil.centerOrigin(menuButton);
        replayButton = new ButtonActor(Assets.getTextureRegion("btReplay.png"));
        replayButton.v0(background.I() / 2 - replayButton.I() / 2);
        replayButton.w0(75);
        ActorUtil.centerOrigin(replayButton);
        nextButton = new ButtonActor(Assets.getTextureRegion("btNextLv.png"));
        nextButton.v0(background.I() / 2 + nextButton.I() * 0.5f + 30);
        nextButton.w0(100);
        ActorUtil.centerOrigin(nextButton);
        ribbon = new EffectActor(Assets.getTextureRegion("ribbonRed.png"));
        ribbon.v0(background.I() / 2 - ribbon.I() / 2);
        ribbon.w0(490);
        ActorUtil.centerOrigin(ribbon);
        victoryText = new EffectActor(Assets.getTextureRegion("textVictory.png"));
        victoryText.v0(background.I() / 2 - victoryText.I() / 2);
        victoryText.w0(590);
        ActorUtil.centerOrigin(victoryText);
        contentGroup.z0(star1);
        contentGroup.z0(star2);
        contentGroup.z0(star3);
        contentGroup.z0(bunnyActor);
        contentGroup.z0(nextButton);
        contentGroup.z0(replayButton);
        contentGroup.z0(ribbon);
        contentGroup.z0(victoryText);
        contentGroup.z0(menuButton);
        menuButton.m(new c(){
            @Override
            public void l(InputEvent inputEvent, float x, float y) {
                // onClose already runs closeDialog and dispatches value 1, so this only adds the
                // unpause and the sound.
                onClose();
                Bounds.paused = false;
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });
        replayButton.m(new c(){
            @Override
            public void l(InputEvent inputEvent, float x, float y) {
                closeDialog();
                ValueEvents.ValueData valueData = new ValueEvents.ValueData();
                // Value 2 comes from replay. Next and menu both dispatch 1.
                valueData.value = 2;
                ValueEvents.dispatch(valueData);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });
        nextButton.m(new c(){
            @Override
            public void l(InputEvent inputEvent, float x, float y) {
                closeDialog();
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");

                // Dispatched while Bounds.level still holds the finished level. The level and
                // pause flag only change afterwards.
                ValueEvents.ValueData valueData = new ValueEvents.ValueData();
                valueData.value = 1;
                ValueEvents.dispatch(valueData);
                if (ConfigManager.getInstance().levelConfig.nextLv(Bounds.level)) {
                    // The next level is derived from the finished level (levelData.height), not
                    // from Bounds.level.
                    Bounds.level = levelData.height+1;
                    Bounds.paused = true;
                }
            }
        });
        levelCompleteText = new EffectActor(Assets.getTextureRegion("INGAMEtxtENLevelComplete.png"));
        ActorUtil.centerOrigin(levelCompleteText);
        ActorUtil.alignCenterX(levelCompleteText);
        ActorUtil.alignCenterY(levelCompleteText);
        confetti1 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti.pe"));
        confetti2 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti2.pe"));
        confetti3 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti3.pe"));
        confetti4 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti4.pe"));
        confetti5 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti5.pe"));
        z0(levelCompleteText);
        z0(confetti1);
        z0(confetti2);
        z0(confetti3);
        z0(confetti4);
        z0(confetti5);
        z0(background);
        z0(contentGroup);

    }

    @Override
    public void onClose() {
        closeDialog();
        ValueEvents.ValueData valueData = new ValueEvents.ValueData();
        valueData.value = 1;
        ValueEvents.dispatch(valueData);
    }

    @Override
    public void onCloseWith(final DialogData data) {
        bundle = Assets.getBundle();
        levelCompleteText.addRegion(Assets.getTextureRegion("INGAME"+bundle.e("txtLevelComplete")));
        AdBridge.showFullscreenAd();
        AdBridge.showBanner(true);
        AdBridge.reportLevelWin(Bounds.level);

        star1.hideStars();
        star2.hideStars();
        star3.hideStars();
        // Must be set before resetLayout, which starts the chain that reads levelData.width.
        levelData = (Grid) data;
        SoundManager.getInstance().stopMusic();
        QuestEvent questEvent = new QuestEvent();
        questEvent.level = levelData.height;
        QuestManager.getInstance().dispatchEvent(questEvent);
        resetLayout();
        // Checked before saveLevelResult, so active becomes true only when no result was stored
        // before this save.
        if (GameManager.getInstance().getLevelData(levelData.height) == null) {
            levelData.active = true;
        }
        GameManager.getInstance().saveLevelResult(levelData.height, levelData.count, levelData.width);
        // ask for a rating once level 5 is completed
        if (levelData.height == 5) {
            DialogManager.getInstance().showDialog(DialogIndex.RateDialog);

        }
    }

    public final void playFireworks() {
        // Built once here and handed to levelCompleteText in the fifth callback.
        f.b.a.v.a.h.m afx = new f.b.a.v.a.h.m();
        afx.h(a.q(1f, 1f, 0.25f));
        afx.h(a.l(0, 1.5f));
        afx.h(a.q(0, 0, 0.25f));


        f.b.a.v.a.h.g_2 sequence = new m();
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // The four outer bursts sit at x 216 and 504 (360 ± 144), a sixth of the view
                // width above or below its middle. With a width of 720 the y values are 480 and
                // 240. confetti5 fires at the centre.
                confetti1.emitAt(new Vector2(216, Bounds.getViewWidth() / 2+Bounds.getViewWidth()/6));
                SoundManager.getInstance().playEffect("sfx/firework.mp3");
            }
        }, 0.2f));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                confetti2.emitAt(new Vector2(504, Bounds.getViewWidth() / 2+Bounds.getViewWidth()/6));
                SoundManager.getInstance().playEffect("sfx/firework.mp3");
            }
        }, 0.4f));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                confetti3.emitAt(new Vector2(216, Bounds.getViewWidth() / 2-Bounds.getViewWidth()/6));
                SoundManager.getInstance().playEffect("sfx/firework.mp3");
            }
        }, 0.2f));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                confetti4.emitAt(new Vector2(504, Bounds.getViewWidth() / 2-Bounds.getViewWidth()/6));
                SoundManager.getInstance().playEffect("sfx/firework.mp3");
            }
        }, 0.4f));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                confetti5.emitAt(new Vector2(360, Bounds.getViewWidth() / 2));
                levelCompleteText.k(afx);
                SoundManager.getInstance().playEffect("sfx/win.mp3");
            }
        }, 2f));
        // Runs after the last burst and hands over to the star animation.
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                animateStars();
            }
        }, 0f));
        k(sequence);
    }

    public DialogIndex getNextDialog() {
        return DialogIndex.WinDialog;
    }

    public final void closeDialog() {
        // Flags closing and disables the buttons first, so a second tap during the fade cannot
        // close or dispatch again.
        closing = true;
        menuButton.s0(Touchable.disabled);
        nextButton.s0(Touchable.disabled);
        replayButton.s0(Touchable.disabled);

        f.b.a.v.a.h.g_2 sequence = new m();
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                contentGroup.k(a.f(0.1f));
            }
        }, 0.2f));

        sequence.h(a.r(0f, 0, 0.2f, f.b.a.s.e_2.g));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                DialogManager.getInstance().hideDialog(getNextDialog());
            }
        }, 0f));
        // Runs on background, so each callback follows the step before it.
        background.k(sequence);
    }

    /**
     * Puts every element back to its starting state each time the dialog opens. The buttons stay
     * disabled until animateStars finishes. It ends by starting playFireworks, which leads into
     * animateStars.
     */
    public final void resetLayout() {
        levelCompleteText.o0(0, 0);
        background.o0(0, 0);

        contentGroup.k(a.e(0f));
        bunnyActor.k(a.f(0f));

        star2.n0(0);
        star1.n0(0);
        star3.n0(0);
        ribbon.o0(0, 0);
        victoryText.o0(0, 0);
        replayButton.o0(0, 0);
        nextButton.o0(0, 0);
        menuButton.o0(0, 0);
        bunnyAnim.B0(1, true);
        menuButton.s0(Touchable.disabled);
        nextButton.s0(Touchable.disabled);
        replayButton.s0(Touchable.disabled);

        playFireworks();
    }

    /**
     * Reveals the stars one by one. Star n shows and plays the star sound only when width >= n;
     * otherwise the lose sound plays. For example, width 2 shows two stars and plays the lose
     * sound on the third.
     */
    public final void animateStars() {


        f.b.a.v.a.h.g_2 sequence = new m();
        sequence.h(a.r(1f, 1f, 0.3f, f.b.a.s.e_2.h));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                bunnyActor.k(a.e(0.2f));
                ribbon.k(a.q(1f, 1f, 0.2f));
                victoryText.k(a.q(1f, 1f, 0.2f));
            }
        }, 0.2f));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                star1.k(PulseActions.buildPulseWithAlpha(1f, 0.3f));

                if (levelData.width >= 1) {
                    star1.showStars();
                    SoundManager.getInstance().playEffect("sfx/star.mp3");

                } else {SoundManager.getInstance().playEffect("sfx/lose.mp3");
                    
                }
            }
        }, 0.3f));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                star2.k(PulseActions.buildPulseWithAlpha(1f, 0.3f));
                if (levelData.width >= 2) {
                    star2.showStars();
                    SoundManager.getInstance().playEffect("sfx/star.mp3");
                } else {SoundManager.getInstance().playEffect("sfx/lose.mp3");
                    
                }
            }
        }, 0.3f));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                
                star3.k(PulseActions.buildPulseWithAlpha(1f, 0.3f));
                if (levelData.width >= 3) {
                    star3.showStars();
                    SoundManager.getInstance().playEffect("sfx/star.mp3");
                } else {SoundManager.getInstance().playEffect("sfx/lose.mp3");
                    
                }
            }
        }, 0.3f));
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                menuButton.k(a.q(1.f, 1.f, 0.2f));
                nextButton.k(a.q(1.f, 1.f, 0.2f));
                replayButton.k(a.q(1.f, 1.f, 0.2f));
            }
        }, 0.2f));
        // This is the only place the buttons are re-enabled after resetLayout or closeDialog.
        sequence.h(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {

                menuButton.s0(Touchable.enabled);
                nextButton.s0(Touchable.enabled);
                replayButton.s0(Touchable.enabled);
            }
        }, 0));


        background.k(sequence);

    }


}
