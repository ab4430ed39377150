/*
 * Plays the win sequence after a level and offers menu, replay and next-level buttons. onOpen
 * stores the LevelResult, saves it and calls resetLayout. resetLayout shrinks the text,
 * background, stars, ribbon and buttons to scale zero, hides the bunny, disables the buttons and
 * starts playFireworks. The last step of playFireworks calls animateStars, which grows the
 * background back, reveals each star in turn and only then enables the buttons. Every button ends
 * in closeDialog, which disables input again, shrinks the background and asks DialogManager to
 * hide the dialog, while the button's choice is reported through ValueEvents.
 */
package app.ui.dialog;

import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.I18NBundle;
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
import app.model.stat.LevelResult;
import app.events.ValueEvents;
import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestManager;
import app.ui.screen.StarGroup;

/**
 * Result dialog shown after a level is won. data must be a LevelResult: levelId is used as the
 * level number, stars as the earned star count and score is passed on when saving.
 */
public class LevelCompleteDialog extends BaseDialog {
    public EffectActor ribbon;
    public EffectActor victoryText;
    public SkeletonDataActor bunnyAnim;
    public ButtonActor menuButton;
    public ButtonActor replayButton;
    public ButtonActor nextButton;
    public StarGroup star1;
    public StarGroup star2;
    public StarGroup star3;
    public Group bunnyActor;
    public EffectActor background;
    /**
     * Holds the stars, bunny, ribbon, victory text and buttons; it is sized and centred like
     * background, so the coordinates given to its children fall inside the dialog image.
     */
    public Group contentGroup;

    /**
     * Five emitters, each with its own effect file, fired one after another by playFireworks.
     */
    public ParticleActor confetti1;
    public ParticleActor confetti2;
    public ParticleActor confetti3;
    public ParticleActor confetti4;
    public ParticleActor confetti5;
    public EffectActor levelCompleteText;
    public I18NBundle bundle;
    /**
     * Assigned in onOpen and read later by the star and next-level callbacks.
     */
    public LevelResult levelData;

    public LevelCompleteDialog(DialogManager dialogManager) {
        super(dialogManager);
        bunnyAnim = ActorUtil.createSpineActor(Assets.getSkeletonData("spine/BunnyBoy"));
        // The group is made one unit wide below, so x 0.5 puts the skeleton at its horizontal
        // middle before the group's scale of 90 applies.
        bunnyAnim.setX(0.5f);

        bunnyActor = new Group();

        bunnyActor.addActor(bunnyAnim);
        bunnyActor.setScale(90);
        bunnyActor.setWidth(1.f);
        bunnyActor.setHeight(2.f);
        background = new EffectActor(Assets.getTextureRegion("dialog.png"));

        ActorUtil.centerOrigin(background);
        ActorUtil.alignCenterX(background);
        ActorUtil.alignCenterY(background);
        contentGroup = new Group();
        contentGroup.setWidth(background.getWidth());
        contentGroup.setHeight(background.getHeight());
        ActorUtil.centerOrigin(contentGroup);
        ActorUtil.alignCenterX(contentGroup);
        ActorUtil.alignCenterY(contentGroup);
        // Centres the bunny using 100 units per group unit of width; with a 600-wide background
        // and group width 1 this gives x = 300 - 50 = 250.
        bunnyActor.setX(background.getWidth()/2 - bunnyActor.getWidth()*100/2);
        bunnyActor.setY(230);
        star1 = new StarGroup();
        // Stars sit 30 apart: star1's right edge is at centre - 0.5w - 30 and star2's left edge at
        // centre - 0.5w. The outer stars are lowered by a third of a star width, e.g. y 410
        // instead of 450 for w = 120.
        star1.setX(background.getWidth() / 2 - star1.getWidth() * 1.5f - 30);
        star1.setY(450 - star1.getWidth()/3);
        star2 = new StarGroup();
        star2.setX(background.getWidth() / 2 - star2.getWidth() / 2);
        star2.setY(450);
        star3 = new StarGroup();
        star3.setX(background.getWidth() / 2 + star3.getWidth() * 0.5f + 30);
        star3.setY(450 - star1.getWidth()/3);
        // The three buttons follow the same 30-unit spacing as the stars, with replay placed 25
        // lower than the other two.
        menuButton = new ButtonActor(Assets.getTextureRegion("btMenu.png"));
        menuButton.setX(background.getWidth() / 2 - menuButton.getWidth() * 1.5f - 30);
        menuButton.setY(100);
        ActorUtil.centerOrigin(menuButton);
        replayButton = new ButtonActor(Assets.getTextureRegion("btReplay.png"));
        replayButton.setX(background.getWidth() / 2 - replayButton.getWidth() / 2);
        replayButton.setY(75);
        ActorUtil.centerOrigin(replayButton);
        nextButton = new ButtonActor(Assets.getTextureRegion("btNextLv.png"));
        nextButton.setX(background.getWidth() / 2 + nextButton.getWidth() * 0.5f + 30);
        nextButton.setY(100);
        ActorUtil.centerOrigin(nextButton);
        ribbon = new EffectActor(Assets.getTextureRegion("ribbonRed.png"));
        ribbon.setX(background.getWidth() / 2 - ribbon.getWidth() / 2);
        ribbon.setY(490);
        ActorUtil.centerOrigin(ribbon);
        victoryText = new EffectActor(Assets.getTextureRegion("textVictory.png"));
        victoryText.setX(background.getWidth() / 2 - victoryText.getWidth() / 2);
        victoryText.setY(590);
        ActorUtil.centerOrigin(victoryText);
        contentGroup.addActor(star1);
        contentGroup.addActor(star2);
        contentGroup.addActor(star3);
        contentGroup.addActor(bunnyActor);
        contentGroup.addActor(nextButton);
        contentGroup.addActor(replayButton);
        contentGroup.addActor(ribbon);
        contentGroup.addActor(victoryText);
        contentGroup.addActor(menuButton);
        menuButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent inputEvent, float x, float y) {
                // onClose already closes and sends value 1; clearing levelAdvanced afterwards is
                // what separates this path from the next button, which sends the same value but
                // can set the flag.
                onClose();
                Bounds.levelAdvanced = false;
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });
        replayButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent inputEvent, float x, float y) {
                closeDialog();
                ValueEvents.ValueData valueData = new ValueEvents.ValueData();
                // Replay is the only button that sends value 2.
                valueData.value = 2;
                ValueEvents.dispatch(valueData);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });
        nextButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent inputEvent, float x, float y) {
                closeDialog();
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");

                // The event goes out before Bounds.level and levelAdvanced are changed below.
                ValueEvents.ValueData valueData = new ValueEvents.ValueData();
                valueData.value = 1;
                ValueEvents.dispatch(valueData);
                // nextLv is asked about Bounds.level; when it returns false the level number and
                // flag stay as they were, so only the close and the value 1 event take effect.
                if (ConfigManager.getInstance().levelConfig.nextLv(Bounds.level)) {
                    // The next level is derived from the finished level (levelData.levelId), not
                    // from Bounds.level.
                    Bounds.level = levelData.levelId+1;
                    Bounds.levelAdvanced = true;
                }
            }
        });
        // This file name only serves until onOpen swaps in the region named by the bundle's
        // txtLevelComplete entry.
        levelCompleteText = new EffectActor(Assets.getTextureRegion("INGAMEtxtENLevelComplete.png"));
        ActorUtil.centerOrigin(levelCompleteText);
        ActorUtil.alignCenterX(levelCompleteText);
        ActorUtil.alignCenterY(levelCompleteText);
        confetti1 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti.pe"));
        confetti2 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti2.pe"));
        confetti3 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti3.pe"));
        confetti4 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti4.pe"));
        confetti5 = new ParticleActor(Assets.getParticleEffect("particle/endConfetti5.pe"));
        // Added before background and contentGroup, so the text and confetti draw underneath them;
        // during the fireworks the background is still at scale zero, leaving them visible.
        addActor(levelCompleteText);
        addActor(confetti1);
        addActor(confetti2);
        addActor(confetti3);
        addActor(confetti4);
        addActor(confetti5);
        addActor(background);
        addActor(contentGroup);

    }

    /**
     * Also used by the menu button; sends the same value 1 event as the next button but never
     * changes Bounds.level.
     */
    @Override
    public void onClose() {
        closeDialog();
        ValueEvents.ValueData valueData = new ValueEvents.ValueData();
        valueData.value = 1;
        ValueEvents.dispatch(valueData);
    }

    @Override
    public void onOpen(final DialogData data) {
        bundle = Assets.getBundle();
        // The texture name is built from a localized bundle entry prefixed with INGAME, so each
        // language can supply its own image.
        levelCompleteText.setRegion(Assets.getTextureRegion("INGAME"+bundle.get("txtLevelComplete")));
        AdBridge.showFullscreenAd();
        AdBridge.showBanner(true);
        // Reports Bounds.level as it stands when the dialog opens, before any next-button change.
        AdBridge.reportLevelWin(Bounds.level);

        // Clears stars lit by an earlier opening so animateStars can reveal them again.
        star1.hideStars();
        star2.hideStars();
        star3.hideStars();
        // Must be set before resetLayout, which starts the chain that reads levelData.stars.
        levelData = (LevelResult) data;
        SoundManager.getInstance().stopMusic();
        QuestEvent questEvent = new QuestEvent();
        questEvent.level = levelData.levelId;
        QuestManager.getInstance().dispatchEvent(questEvent);
        resetLayout();
        // Checked before saveLevelResult, so it only sees data stored by earlier plays; firstClear
        // is set when nothing was stored for this level.
        if (GameManager.getInstance().getLevelData(levelData.levelId) == null) {
            levelData.firstClear = true;
        }
        GameManager.getInstance().saveLevelResult(levelData.levelId, levelData.score, levelData.stars);
        // ask for a rating once level 5 is completed
        if (levelData.levelId == 5) {
            DialogManager.getInstance().showDialog(DialogIndex.RateDialog);

        }
    }

    /**
     * Runs one SequenceAction on the dialog itself. Each CallbackAction is given its own time
     * (0.2, 0.4, 0.2, 0.4, 2 and 0), which paces the bursts, and the final step hands over to
     * animateStars.
     */
    public final void playFireworks() {
        // Pops the level-complete text: grow to full size in 0.25 s, hold for 1.5 s through a
        // zero-degree rotation used only as a timer, then shrink back to zero in 0.25 s.
        SequenceAction textPopAction = new SequenceAction();
        textPopAction.addAction(Actions.scaleTo(1f, 1f, 0.25f));
        textPopAction.addAction(Actions.rotateBy(0, 1.5f));
        textPopAction.addAction(Actions.scaleTo(0, 0, 0.25f));


        SequenceAction sequence = new SequenceAction();
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Bursts sit at x 216 and 504, symmetric about 360, and one sixth of the view
                // height above or below centre. With a view height of 1200 the upper pair fires at
                // y 800 and the lower pair at y 400.
                confetti1.emitAt(new Vector2(216, Bounds.getViewHeight() / 2+Bounds.getViewHeight()/6));
                SoundManager.getInstance().playEffect("sfx/firework.mp3");
            }
        }, 0.2f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                confetti2.emitAt(new Vector2(504, Bounds.getViewHeight() / 2+Bounds.getViewHeight()/6));
                SoundManager.getInstance().playEffect("sfx/firework.mp3");
            }
        }, 0.4f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                confetti3.emitAt(new Vector2(216, Bounds.getViewHeight() / 2-Bounds.getViewHeight()/6));
                SoundManager.getInstance().playEffect("sfx/firework.mp3");
            }
        }, 0.2f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                confetti4.emitAt(new Vector2(504, Bounds.getViewHeight() / 2-Bounds.getViewHeight()/6));
                SoundManager.getInstance().playEffect("sfx/firework.mp3");
            }
        }, 0.4f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // The fifth burst is centred and comes with the text pop and the win sound.
                confetti5.emitAt(new Vector2(360, Bounds.getViewHeight() / 2));
                levelCompleteText.addAction(textPopAction);
                SoundManager.getInstance().playEffect("sfx/win.mp3");
            }
        }, 2f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Runs only after every burst, so the stars and buttons appear once the fireworks
                // are done.
                animateStars();
            }
        }, 0f));
        addAction(sequence);
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.WinDialog;
    }

    /**
     * Disables the three buttons first, so a second tap during the closing animation cannot start
     * another close or dispatch another event. The hide request runs only after the background has
     * shrunk to zero.
     */
    public final void closeDialog() {
        closing = true;
        menuButton.setTouchable(Touchable.disabled);
        nextButton.setTouchable(Touchable.disabled);
        replayButton.setTouchable(Touchable.disabled);

        SequenceAction sequence = new SequenceAction();
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // contentGroup is not a child of background, so it has to be faded separately or
                // it would stay visible while the background shrinks.
                contentGroup.addAction(Actions.fadeOut(0.1f));
            }
        }, 0.2f));

        sequence.addAction(Actions.scaleTo(0f, 0, 0.2f, Interpolation.pow2In));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                DialogManager.getInstance().hideDialog(getDialogIndex());
            }
        }, 0f));
        background.addAction(sequence);
    }

    /**
     * Restores the starting state that the animations undo. closeDialog leaves contentGroup faded
     * out and background at scale zero, so the instant fadeIn here is needed for a later opening
     * to show its content.
     */
    public final void resetLayout() {
        levelCompleteText.setScale(0, 0);
        background.setScale(0, 0);

        contentGroup.addAction(Actions.fadeIn(0f));
        // Hides the bunny instantly; animateStars fades it back in.
        bunnyActor.addAction(Actions.fadeOut(0f));

        star2.setScale(0);
        star1.setScale(0);
        star3.setScale(0);
        ribbon.setScale(0, 0);
        victoryText.setScale(0, 0);
        replayButton.setScale(0, 0);
        nextButton.setScale(0, 0);
        menuButton.setScale(0, 0);
        bunnyAnim.setAnimation(1, true);
        // The buttons stay untouchable until the last step of animateStars enables them.
        menuButton.setTouchable(Touchable.disabled);
        nextButton.setTouchable(Touchable.disabled);
        replayButton.setTouchable(Touchable.disabled);

        playFireworks();
    }

    /**
     * Chains on background: grow it to full size, bring in the bunny, ribbon and victory text,
     * reveal the stars one by one, then show the buttons. Each star pulses whether or not it was
     * earned. Star n lights with the star sound when levelData.stars >= n and plays the lose sound
     * otherwise, so with stars = 2 the first two light up and the third plays the lose sound.
     */
    public final void animateStars() {


        SequenceAction sequence = new SequenceAction();
        sequence.addAction(Actions.scaleTo(1f, 1f, 0.3f, Interpolation.slowFast));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                bunnyActor.addAction(Actions.fadeIn(0.2f));
                ribbon.addAction(Actions.scaleTo(1f, 1f, 0.2f));
                victoryText.addAction(Actions.scaleTo(1f, 1f, 0.2f));
            }
        }, 0.2f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                star1.addAction(PulseActions.buildPulseWithHold(1f, 0.3f));

                if (levelData.stars >= 1) {
                    star1.showStars();
                    SoundManager.getInstance().playEffect("sfx/star.mp3");

                } else {SoundManager.getInstance().playEffect("sfx/lose.mp3");
                    
                }
            }
        }, 0.3f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                star2.addAction(PulseActions.buildPulseWithHold(1f, 0.3f));
                if (levelData.stars >= 2) {
                    star2.showStars();
                    SoundManager.getInstance().playEffect("sfx/star.mp3");
                } else {SoundManager.getInstance().playEffect("sfx/lose.mp3");
                    
                }
            }
        }, 0.3f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                
                star3.addAction(PulseActions.buildPulseWithHold(1f, 0.3f));
                if (levelData.stars >= 3) {
                    star3.showStars();
                    SoundManager.getInstance().playEffect("sfx/star.mp3");
                } else {SoundManager.getInstance().playEffect("sfx/lose.mp3");
                    
                }
            }
        }, 0.3f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                menuButton.addAction(Actions.scaleTo(1.f, 1.f, 0.2f));
                nextButton.addAction(Actions.scaleTo(1.f, 1.f, 0.2f));
                replayButton.addAction(Actions.scaleTo(1.f, 1.f, 0.2f));
            }
        }, 0.2f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {

                // Input is enabled only here, after every reveal step has run.
                menuButton.setTouchable(Touchable.enabled);
                nextButton.setTouchable(Touchable.enabled);
                replayButton.setTouchable(Touchable.enabled);
            }
        }, 0));


        background.addAction(sequence);

    }


}
