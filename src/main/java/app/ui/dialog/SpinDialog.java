/*
 * Runs the lucky-spin dialog, which shows a wheel with one slot per spin config record and an
 * eight-hour cooldown between spins. onOpen hides every piece with resetLayout, then plays one of
 * two entrances based on the time since the last spin. A spin click picks a random angle, grants
 * the matching reward and stores the spin time at once, then turns the wheel for eight seconds;
 * when it stops, showRewardIcon dims the wheel, shows the reward and hands over to startCooldown.
 * The inherited closing flag is set during these sequences and cleared at their end. A watched
 * rewarded ad backdates the last spin time, and resetSpinButton swaps the ad button back for the
 * spin button.
 */
package app.ui.dialog;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;
import com.quatelio.bunnybubble.config.spinConfig.SpinConfigRecord;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.actions.PulseActions;
import app.actions.SpinActions;
import app.audio.SoundManager;
import app.config.ConfigManager;
import app.core.AdBridge;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.player.data.GameManager;
import app.platform.Assets;
import app.platform.Bounds;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.ComposedPanel;
import app.ui.DateUtil;
import app.ui.EffectActor;
import app.ui.MiscUtil;
import app.ui.ShadowedLabel;

import java.util.ArrayList;
import java.util.List;

public class SpinDialog extends BaseDialog {

    /**
     * Eight hours in seconds (28800). onOpen compares now minus the last spin time against it, and
     * updateCountdown subtracts that elapsed time from it.
     */
    private static final int SPIN_COOLDOWN_SECONDS = 60 * 60 * 8;

    private EffectActor wheelBackground;
    private Group wheelGroup;
    private EffectActor wheelRing;

    private EffectActor wheelOuter;

    private ComposedPanel spinButton;
    private ComposedPanel adsButton;
    private EffectActor wheelShadow;

    private EffectActor ringShade;
    private EffectActor outerShade;
    private EffectActor glow;
    private EffectActor rewardIcon;
    private ShadowedLabel rewardLabel;
    private EffectActor pointer;
    private ShadowedLabel timerLabel;
    private ShadowedLabel readyLabel;

    private ButtonActor closeButton;

    /**
     * Seconds left on the cooldown. The countdownActor loop lowers it by one each tick and
     * re-enables spinning when it hits exactly zero.
     */
    private long remainingSeconds;
    /**
     * Never drawn; it only hosts the one-second countdown loop, so clearing its actions stops the
     * timer.
     */
    private Actor countdownActor;
    /**
     * One Color object given to both ringShade and outerShade. Its alpha is 0 when the wheel is
     * undimmed and 0.5 while a reward or the cooldown is shown.
     */
    private Color tintColor;
    /**
     * Created lazily by runWhenAdReady to host the ad-ready polling loop, so it stays null until
     * the first wait.
     */
    private Actor repeatActor;
    /**
     * Loaded once in the constructor; used both to lay out the slots and to find the reward record
     * by id after a spin.
     */
    private List<SpinConfigRecord> spinRecords;
    /**
     * Random angle from MiscUtil.randomBetween(1, 360). It sets both where the wheel stops and
     * which slot pays out.
     */
    private int spinAngle;
    /**
     * Slot id derived from spinAngle in grantSpinReward; matched against SpinConfigRecord ids.
     */
    private int rewardIndex;
    private Label.LabelStyle labelStyle2;
    /**
     * Set by grantSpinReward when the spin starts, and read by showRewardIcon once the wheel
     * stops.
     */
    private SpinConfigRecord spinResult;

    /**
     * One Group per spin record, in config order, each also added to wheelGroup.
     */
    private List<Group> slotGroups;
    private Sound spinSound;

    /**
     * Builds every actor once. Later openings only reset scale and alpha in onOpen rather than
     * rebuilding anything.
     */
    public SpinDialog(DialogManager manager) {
        super(manager);
        spinAngle = 0;
        rewardIndex = 0;
        remainingSeconds = 0;
        countdownActor = new Actor();
        tintColor = new Color(0, 0, 0, 1);
        wheelGroup = new Group();
        slotGroups = new ArrayList<>();
        spinSound = Assets.getSound("sfx/spin.mp3");
        wheelBackground = new EffectActor(Assets.getTexture("spin1.png"));
        wheelBackground.setX(ActorUtil.horizontalOffset(wheelBackground.getWidth()));
        wheelBackground.setY(ActorUtil.verticalOffset(wheelBackground.getHeight()));
        // Origin at the texture centre so the scale pop-ins and shrink-outs grow and collapse from
        // the middle.
        wheelBackground.setOrigin(wheelBackground.getWidth() / 2, wheelBackground.getHeight() / 2);
        wheelRing = new EffectActor(Assets.getTexture("spin2.png"));
        wheelRing.setX(ActorUtil.horizontalOffset(wheelRing.getWidth()));
        wheelRing.setY(ActorUtil.verticalOffset(wheelRing.getHeight()) + 53);
        wheelRing.setOrigin(wheelRing.getWidth() / 2, wheelRing.getHeight() / 2);
        wheelOuter = new EffectActor(Assets.getTexture("spin3.png"));
        wheelOuter.setX(ActorUtil.horizontalOffset(wheelOuter.getWidth()));
        wheelOuter.setY(ActorUtil.verticalOffset(wheelOuter.getHeight()) + 55);
        pointer = new EffectActor(Assets.getTexture("spin4.png"));
        pointer.setX(ActorUtil.horizontalOffset(pointer.getWidth()));
        pointer.setY(ActorUtil.verticalOffset(pointer.getHeight()) + 350);
        BitmapFont font = this.manager.game.assets.getFont("font/main.fnt");
        labelStyle2 = new Label.LabelStyle(font, Color.WHITE);
        // labelStyle is not declared in this class, so it is the one inherited from BaseDialog,
        // not labelStyle2.
        spinButton = new ComposedPanel(Assets.getTexture("btBlue.png"), labelStyle);
        spinButton.setOrigin(spinButton.getWidth() / 2.0f, spinButton.getHeight() / 2.0f);
        spinButton.setX(ActorUtil.horizontalOffset(spinButton.getWidth()));
        spinButton.setY(Bounds.getViewHeight() / 2 - 520);
        spinButton.setLabelScale(0.7f);
        spinButton.setLabelY(17.0f);
        spinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Stays true through the whole spin; the final callback in playRewardAnimation
                // clears it.
                closing = true;

                spinButton.clearActions();
                spinButton.addAction(Actions.scaleTo(0.0f, 0.0f, 0.5f));
                spinButton.setTouchable(Touchable.disabled);
                // Resetting to 0 makes every spin start upright. Otherwise rotateTo would start
                // from the previous spin's end angle and could turn only a little.
                wheelGroup.setRotation(0.0f);

                spinSound.play(0.7f);
                spinAngle = MiscUtil.randomBetween(1, 360);

                // The reward is granted and the spin time stored on the click, before the wheel
                // stops, so the cooldown counts from the click.
                grantSpinReward();

                closeButton.setTouchable(Touchable.disabled);
                closeButton.addAction(Actions.scaleTo(0.0f, 0.0f, 0.5f));

                // twenty full turns backwards, stopping at the chosen angle
                SequenceAction actions = new SequenceAction();
                // For spinAngle 100 the target is 100 - 7200 = -7100 degrees, reached in 8 seconds
                // with pow2 easing; -7100 is 100 degrees modulo 360.
                actions.addAction(Actions.rotateTo(spinAngle + -360 * 20.0f, 8.0f, Interpolation.pow2));
                actions.addAction(new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        // Runs only after the rotation, so the reward appears once the wheel has
                        // stopped on its slot.
                        showRewardIcon();
                    }
                }, 0.1f));
                wheelGroup.addAction(actions);
            }
        });

        // Uses the same Y as the spin button; the two share one spot and are swapped by scaling
        // one to 0 and the other up.
        adsButton = new ComposedPanel(Assets.getTexture("btnSpinAds.png"), labelStyle);
        adsButton.setX(ActorUtil.horizontalOffset(adsButton.getWidth()));
        adsButton.setLabelScale(0.6f);
        adsButton.setY(Bounds.getViewHeight() / 2 - 520);
        adsButton.setLabelY(15.0f);
        adsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Disabled and shrunk right away so it cannot be tapped again while the ad is
                // showing.
                adsButton.setTouchable(Touchable.disabled);
                adsButton.addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));

                AdBridge.showRewardAd(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        // Backdating the last spin by a full cooldown makes now - last equal
                        // SPIN_COOLDOWN_SECONDS. This counts as "spin available" here and in
                        // onOpen, which tests diff >= cooldown.
                        long spinTimestamp = DateUtil.nowSeconds() - SPIN_COOLDOWN_SECONDS;
                        GameManager.getInstance().setLastLuckySpinTime(spinTimestamp);

                        // Swaps the ad button out for the pulsing spin button and stops the
                        // countdown, since the spin is now available.
                        resetSpinButton();
                    }
                }, new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        // The second callback re-enables the button and waits for another ready ad
                        // before growing it back to its 0.8 resting scale.
                        adsButton.setTouchable(Touchable.enabled);
                        runWhenAdReady(new CallbackAction.Callback() {
                            @Override
                            public void run() {
                                adsButton.addAction(Actions.scaleTo(0.8f, 0.8f, 0.3f));
                            }
                        });
                    }
                });
            }
        });

        // wheelGroup takes the ring's size, position and centre origin, so rotating the group
        // turns the ring and every slot about the ring's centre.
        wheelGroup.setWidth(wheelRing.getWidth());
        wheelGroup.setHeight(wheelRing.getHeight());
        wheelGroup.setX(wheelRing.getX());
        wheelGroup.setY(wheelRing.getY());
        wheelGroup.setOriginX(wheelRing.getOriginX());
        wheelGroup.setOriginY(wheelRing.getOriginY());

        wheelGroup.addActor(wheelRing);
        // Once inside the group the ring sits at the group's local origin; its old stage position
        // now belongs to the group.
        wheelRing.setX(0);
        wheelRing.setY(0);

        spinRecords = ConfigManager.getInstance().spinConfig.getAll();

        for (SpinConfigRecord r: spinRecords) {
            Group group = new Group();
            Actor icon;

            // Item 0 means gold: a half-size coin plus an "x<amount>" label. Any other item uses
            // that item's INGAME texture at full size and no count.
            if (r.getItem() == 0) {
                icon = new EffectActor(Assets.getTexture("INGAMEcoin.png"));
                icon.setScale(0.5f);

                ShadowedLabel countLabel = new ShadowedLabel("x" + r.getAmount(), labelStyle2);
                icon.setX(10.0f);
                icon.setY(10.0f);

                countLabel.setFontScale(0.5f);
                countLabel.setWidth(100.0f);
                countLabel.setHeight(100.0f);
                countLabel.setAlignment(Align.center);
                countLabel.setY(-40.0f);
                countLabel.setX(-10.0f);

                group.addActor(countLabel);
            } else {
                // Looks up the item's image name in the item config, keyed by the spin record's
                // item id.
                ItemConfigRecord itemRecord = ConfigManager.getInstance().itemConfig.findRecordById(r.getItem());
                icon = new EffectActor(Assets.getTexture("INGAME" + itemRecord.getImg() + ".png"));
                icon.setScale(1.0f, 1.0f);
            }

            group.addActor(icon);

            // Each slot has a fixed position and tilt by record id. For example, id 3 sits at
            // origin + (160, -20) rotated -120 degrees. Ids outside 1 to 8 keep the group's
            // default position and no tilt.
            switch (r.getId()) {
                case 1:
                    group.setX(wheelGroup.getOriginX() + 25.0f);
                    group.setY(wheelGroup.getOriginY() + 160.0f);
                    group.rotateBy(-360.0f / 12);
                    break;

                case 2:
                    group.setX(wheelGroup.getOriginX() + 120.0f);
                    group.setY(wheelGroup.getOriginY() + 100.0f);
                    group.rotateBy(-360.0f / 4);
                    break;

                case 3:
                    group.setX(wheelGroup.getOriginX() + 160.0f);
                    group.setY(wheelGroup.getOriginY() - 20.0f);
                    group.rotateBy(-360.0f / 3);
                    break;

                case 4:
                    group.setX(wheelGroup.getOriginX() + 100.0f);
                    group.setY(wheelGroup.getOriginY() - 120.0f);
                    group.rotateBy(-360.0f / 2);
                    break;

                case 5:
                    group.setX(wheelGroup.getOriginX() - 25.0f);
                    group.setY(wheelGroup.getOriginY() - 160.0f);
                    group.rotateBy(-360.0f / 12 * 7);
                    break;

                case 6:
                    group.setX(wheelGroup.getOriginX() - 100.0f);
                    group.setY(wheelGroup.getOriginY() - 70.0f);
                    group.rotateBy(-360.0f / 3 * 2);
                    break;

                case 7:
                    group.setX(wheelGroup.getOriginX() - 160.0f);
                    group.setY(wheelGroup.getOriginY() + 25.0f);
                    group.rotateBy(-360.0f / 6 * 5);
                    break;

                case 8:
                    group.setX(wheelGroup.getOriginX() - 70.0f);
                    group.setY(wheelGroup.getOriginY() + 100.0f);
                    group.rotateBy(-360.0f / 12 * 11);
                    break;

            }

            wheelGroup.addActor(group);
            slotGroups.add(group);
        }

        wheelShadow = new EffectActor(Assets.getTexture("spin5.png"));
        wheelShadow.setX(ActorUtil.horizontalOffset(wheelShadow.getWidth()));
        wheelShadow.setY(ActorUtil.verticalOffset(wheelShadow.getHeight()) + 450);
        wheelShadow.setOrigin(wheelShadow.getWidth() / 2, wheelShadow.getHeight() / 2);

        // ringShade and outerShade are second copies of the ring and outer textures drawn above the
        // wheel. Their color comes from the black tintColor, whose alpha goes from 0 to 0.5 to dim
        // the wheel behind the reward.
        ringShade = new EffectActor(Assets.getTexture("spin2.png"));
        // Placed with wheelRing's size, which fits because ringShade uses the same texture; it
        // sits at the ring's stage position but outside wheelGroup, so it does not rotate.
        ringShade.setX(ActorUtil.horizontalOffset(wheelRing.getWidth()));
        ringShade.setY(ActorUtil.verticalOffset(wheelRing.getHeight()) + 53);
        ringShade.setOrigin(wheelRing.getWidth() / 2, wheelRing.getHeight() / 2);

        outerShade = new EffectActor(Assets.getTexture("spin3.png"));
        outerShade.setX(ActorUtil.horizontalOffset(wheelOuter.getWidth()));
        outerShade.setY(ActorUtil.verticalOffset(wheelOuter.getHeight()) + 55);
        ringShade.setColor(tintColor);
        outerShade.setColor(tintColor);

        // Opaque white; resetGlowAlpha at the end of the constructor sets its alpha to 0, so the
        // glow stays hidden until a reward appears.
        Color c1 = new Color(1, 1, 1, 1);
        c1.a = 1f;

        glow = new EffectActor(Assets.getTexture("glow.png"));
        glow.setColor(c1);
        glow.setOrigin(glow.getWidth() / 2, glow.getHeight() / 2);
        glow.setScale(2.7f, 2.7f);
        glow.clearActions();
        // The glow spins without end, but only shows while playRewardAnimation has its alpha
        // raised.
        glow.addAction(Actions.forever(SpinActions.buildSpin(2.0f)));
        glow.setX(ActorUtil.horizontalOffset(glow.getWidth()));
        glow.setY(ActorUtil.verticalOffset(glow.getHeight()) + 55);

        // Texture and text are replaced in showRewardIcon before the icon is ever faded in.
        rewardIcon = new EffectActor(Assets.getTexture("INGAMEcoin.png"));
        rewardLabel = new ShadowedLabel("x50", labelStyle2);
        rewardLabel.setColor(new Color(0.9f, 0.6843137f, 0, 1));
        rewardLabel.setWidth(300.0f);
        rewardLabel.setFontScale(0.6f);

        // The text is overwritten by updateCountdown before the labels fade in.
        timerLabel = new ShadowedLabel("08:00:00", labelStyle2);
        timerLabel.setAlignment(Align.center);
        timerLabel.setFontScale(0.7f);
        timerLabel.setX(ActorUtil.horizontalOffset(timerLabel.getWidth()));
        timerLabel.setY(ActorUtil.verticalOffset(timerLabel.getHeight()) + 70);

        // The text is replaced by the localized txtSpinReady string in onOpen.
        readyLabel = new ShadowedLabel("NEXT SPIN READY AFTER", labelStyle2);
        readyLabel.setFontScale(0.5f);
        readyLabel.setAlignment(Align.center);
        readyLabel.setX(ActorUtil.horizontalOffset(readyLabel.getWidth()));
        readyLabel.setY(ActorUtil.verticalOffset(readyLabel.getHeight()) + 100);

        closeButton = new ButtonActor(Assets.getTexture("btnClose.png"));
        closeButton.setOrigin(closeButton.getWidth() / 2, closeButton.getHeight() / 2);
        closeButton.setY(Bounds.getViewHeight() / 2 + 300);
        closeButton.setX(540);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeButton.setTouchable(Touchable.disabled);
                SoundManager.getInstance().playEffect("sfx/ui_no.mp3");

                closeWithAnimation();
            }
        });

        // Add order is draw order. The shades are drawn over the wheel and outer rim, the glow and
        // reward over the shades, and the pointer and close button last, on top.
        addActor(countdownActor);
        addActor(wheelBackground);
        addActor(wheelGroup);
        addActor(wheelOuter);
        addActor(ringShade);
        addActor(outerShade);
        addActor(glow);
        addActor(rewardIcon);
        addActor(rewardLabel);
        addActor(timerLabel);
        addActor(readyLabel);
        addActor(spinButton);
        addActor(adsButton);
        addActor(wheelShadow);
        addActor(pointer);
        addActor(closeButton);

        // Starts with the shades and reward layers transparent, since the first onOpen reveals the
        // wheel undimmed.
        resetTintColors();
        resetGlowAlpha();
    }

    /**
     * Shrinks or fades every visible piece over 0.2 seconds. The close button's sequence ends by
     * hiding the dialog, so the hide waits for its shrink.
     */
    private void closeWithAnimation() {
        closing = true;
        wheelBackground.addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));
        wheelGroup.addAction(Actions.fadeOut(0.2f));
        wheelOuter.addAction(Actions.fadeOut(0.2f));
        pointer.addAction(Actions.fadeOut(0.2f));
        wheelShadow.addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));
        spinButton.addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));
        adsButton.addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));

        fadeOutLabels();

        SequenceAction actions = new SequenceAction();
        actions.addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));
        actions.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                DialogManager.getInstance().hideDialog(getDialogIndex());
            }
        }, 0.0f));

        closeButton.addAction(actions);
    }

    /**
     * Puts every piece into its hidden start state for an entrance. The fades are zero-length
     * actions, so they apply on the next act, and the entrance fade-ins queue after them.
     */
    private void resetLayout() {
        wheelBackground.setScale(0, 0);
        wheelGroup.addAction(Actions.fadeOut(0));
        wheelOuter.addAction(Actions.fadeOut(0));
        pointer.addAction(Actions.fadeOut(0));
        wheelShadow.setScale(0.0f, 0.0f);
        spinButton.setScale(0.0f, 0.0f);
        adsButton.setScale(0.0f, 0.0f);
        closeButton.setScale(0.0f, 0.0f);

        resetLabelAlpha();
        resetGlowAlpha();
        resetTintColors();
    }

    /**
     * Maps the stop angle to a slot and pays out that slot's reward immediately.
     */
    private void grantSpinReward() {
        // each slot covers 45 degrees of the wheel
        rewardIndex = (int)Math.ceil(spinAngle / 45.0f);

        for (SpinConfigRecord r: spinRecords) {
            if (r.getId() == rewardIndex) {
                spinResult = r;
                break;
            }
        }

        // Item 0 adds the amount as gold; any other item id adds that many uses to that skill.
        if (spinResult.getItem() == 0) {
            GameManager.getInstance().addGold(spinResult.getAmount());
        } else {
            GameManager.getInstance().addSkillRemain(spinResult.getItem(), spinResult.getAmount());
        }

        // Storing now starts the eight-hour cooldown that onOpen and updateCountdown measure from.
        GameManager.getInstance().setLastLuckySpinTime(DateUtil.nowSeconds());
    }

    /**
     * Sets the reward icon from spinResult, then dims the wheel and starts the reward animation
     * once the dimming is done.
     */
    private void showRewardIcon() {
        switch (spinResult.getItem()) {
            case 0:
                rewardIcon.setRegion(Assets.getTexture("INGAMEcoin.png"));
                rewardIcon.setOrigin(rewardIcon.getWidth() / 2, rewardIcon.getHeight() / 2);
                rewardIcon.setScale(0.7f, 0.7f);
                rewardIcon.setX(ActorUtil.horizontalOffset(rewardIcon.getWidth()));
                rewardIcon.setY(ActorUtil.verticalOffset(rewardIcon.getHeight()) + 75);

                // Only gold shows a count; the item branch below clears the label to an empty
                // string.
                rewardLabel.setText("x" + spinResult.getAmount());
                rewardLabel.setOrigin(rewardIcon.getWidth() / 2, rewardIcon.getHeight() / 2);
                rewardLabel.setAlignment(Align.center);
                rewardLabel.setX(ActorUtil.horizontalOffset(rewardLabel.getWidth()));
                rewardLabel.setY(ActorUtil.verticalOffset(rewardLabel.getHeight()) + 40);
                break;

            case 1:
            case 2:
            case 3:
            case 4:
                ItemConfigRecord itemRecord = ConfigManager.getInstance().itemConfig.findRecordById(spinResult.getItem());
                rewardIcon.setRegion(Assets.getTexture("INGAME" + itemRecord.getImg() +  ".png"));
                ActorUtil.centerOrigin(rewardIcon);
                rewardIcon.setX(ActorUtil.horizontalOffset(rewardIcon.getWidth()));
                rewardIcon.setY(ActorUtil.verticalOffset(rewardIcon.getHeight()) + 52);
                rewardIcon.setScale(1.0f, 1.0f);

                rewardLabel.setText("");
                break;
        }

        // The callback rides on ringShade's tint sequence, so playRewardAnimation starts after the
        // 0.5 second dimming.
        fadeTintThen(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                playRewardAnimation();
            }
        }, 0.1f));
    }

    /**
     * Entrance used when a spin is available. The background pops from 0 to full size in 0.3
     * seconds, then two chained callbacks fade in the wheel parts, then show the shadow, the
     * pulsing spin button and the close button.
     */
    private void playSpinReadyEntrance() {
        SequenceAction sequenceAction1 = new SequenceAction();
        sequenceAction1.addAction(Actions.fadeIn(0.3f));

        SequenceAction sequenceAction2 = new SequenceAction();
        sequenceAction2.addAction(Actions.fadeIn(0.3f));

        SequenceAction sequenceAction3 = new SequenceAction();
        sequenceAction3.addAction(Actions.fadeIn(0.3f));

        SequenceAction sequenceAction4 = new SequenceAction();
        sequenceAction4.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f));

        // Clears any pulse left from an earlier opening so the new scale and pulse sequence starts
        // alone.
        spinButton.clearActions();

        SequenceAction sequenceAction5 = new SequenceAction();
        sequenceAction5.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f));
        sequenceAction5.addAction(Actions.forever(PulseActions.buildPulse(1f)));

        SequenceAction sequenceAction6 = new SequenceAction();
        sequenceAction6.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f));

        SequenceAction sequenceAction7 = new SequenceAction();
        sequenceAction7.addAction(Actions.scaleTo(0.0f, 0.0f, 0.0f));
        sequenceAction7.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f));
        sequenceAction7.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                wheelGroup.addAction(sequenceAction1);
                wheelOuter.addAction(sequenceAction2);
                pointer.addAction(sequenceAction3);
            }
        }, 0.5f));
        sequenceAction7.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                wheelShadow.addAction(sequenceAction4);
                spinButton.addAction(sequenceAction5);
                closeButton.addAction(sequenceAction6);

                // Entrance is over, so the inherited closing flag is cleared only now.
                closing = false;
            }
        }, 0.5f));

        wheelBackground.addAction(sequenceAction7);
    }

    /**
     * Entrance used during the cooldown. It mirrors playSpinReadyEntrance but dims the wheel,
     * shows the timer labels, and grows the ad button to 0.8 only once an ad is ready.
     */
    private void playCountdownEntrance() {
        // Called first so the timer text is correct before the labels fade in.
        updateCountdown();

        SequenceAction sequenceAction1 = new SequenceAction();
        sequenceAction1.addAction(Actions.fadeIn(0.3f));

        SequenceAction sequenceAction2 = new SequenceAction();
        sequenceAction2.addAction(Actions.fadeIn(0.3f));

        SequenceAction sequenceAction3 = new SequenceAction();
        sequenceAction3.addAction(Actions.fadeIn(0.3f));

        SequenceAction sequenceAction4 = new SequenceAction();
        sequenceAction4.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f));

        adsButton.clearActions();

        SequenceAction sequenceAction5 = new SequenceAction();
        sequenceAction5.addAction(Actions.scaleTo(0.8f, 0.8f, 0.3f));
        sequenceAction5.addAction(Actions.forever(PulseActions.buildPulse(0.8f)));

        SequenceAction sequenceAction6 = new SequenceAction();
        sequenceAction6.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f));

        SequenceAction sequenceAction7 = new SequenceAction();
        sequenceAction7.addAction(Actions.scaleTo(0.0f, 0.0f, 0.0f));
        sequenceAction7.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f));
        sequenceAction7.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                wheelGroup.addAction(sequenceAction1);
                wheelOuter.addAction(sequenceAction2);
                pointer.addAction(sequenceAction3);

                // No follow-up action; this only dims the wheel behind the timer.
                fadeTintThen(null);
            }
        }, 0.5f));
        sequenceAction7.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                wheelShadow.addAction(sequenceAction4);

                runWhenAdReady(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        adsButton.addAction(sequenceAction5);
                    }
                });
                fadeInTimerLabels();
                closeButton.addAction(sequenceAction6);

                closing = false;
            }
        }, 0.5f));

        wheelBackground.addAction(sequenceAction7);
    }

    /**
     * Recomputes the remaining time from the stored spin time and restarts a one-second tick.
     */
    private void updateCountdown() {
        long now = DateUtil.nowSeconds();
        // Last spin 3 hours ago: 28800 - (10800) = 18000 seconds remain. onOpen only takes the
        // countdown entrance when at least 1 second remains.
        remainingSeconds = SPIN_COOLDOWN_SECONDS - (now - GameManager.getInstance().getLastLuckySpinTime());

        // Clears any running tick first so two loops never count down together.
        countdownActor.clearActions();
        timerLabel.setText(MiscUtil.formatHours((int) remainingSeconds));

        countdownActor.addAction(Actions.forever(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                remainingSeconds -= 1;
                timerLabel.setText(MiscUtil.formatHours((int) remainingSeconds));

                // At exactly zero the spin becomes available; resetSpinButton clears
                // countdownActor, which ends this loop.
                if (remainingSeconds == 0) {
                    resetSpinButton();
                }
            }
        }, 1.0f)));
    }

    /**
     * Makes the spin available again: it stops the timer and ad polling, shrinks the ad button in
     * 0.2 seconds, then grows the spin button to full size, enables it and starts its pulse.
     * Called when the countdown ends and after a rewarded ad.
     */
    private void resetSpinButton() {
        countdownActor.clearActions();
        // a wait for a ready ad would bring the ad button back over the spin button
        if (repeatActor != null) repeatActor.clearActions();
        adsButton.clearActions();
        adsButton.setTouchable(Touchable.disabled);

        SequenceAction sequenceAction1 = new SequenceAction();
        sequenceAction1.addAction(Actions.scaleTo(1.0f, 1.0f, 0.3f));
        sequenceAction1.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                spinButton.setTouchable(Touchable.enabled);
                spinButton.addAction(Actions.forever(PulseActions.buildPulse(1f)));
            }
        }, 0.0f));

        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(Actions.scaleTo(0.0f, 0.0f, 0.2f));
        sequenceAction.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                spinButton.clearActions();
                spinButton.addAction(sequenceAction1);
            }
        }, 0.0f));

        adsButton.addAction(sequenceAction);

        // Removes the dimming and timer labels, since no cooldown is shown any more.
        hideShadeLayers();
        fadeOutLabels();
    }

    /**
     * Called after a reward is shown. It starts the timer, blocks spinning, shows the labels and
     * brings in the ad button once an ad is ready.
     */
    private void startCooldown() {
        updateCountdown();
        spinButton.setTouchable(Touchable.disabled);
        fadeInTimerLabels();

        adsButton.clearActions();

        SequenceAction sequenceAction = new SequenceAction();
        sequenceAction.addAction(Actions.scaleTo(0.8f, 0.8f, 0.3f));
        sequenceAction.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                adsButton.setTouchable(Touchable.enabled);

                // Appends the pulse to the sequence that is running, so the pulse starts after
                // this callback once the button is enabled.
                sequenceAction.addAction(Actions.forever(PulseActions.buildPulse(0.8f)));
            }
        }, 0.0f));

        runWhenAdReady(new CallbackAction.Callback() {
            @Override
            public void run() {
                adsButton.addAction(sequenceAction);
            }
        });
    }


    /**
     * Polls AdBridge.isAdReady through one shared actor and runs the callback once when an ad is
     * ready. A new call clears the previous wait, so only the latest callback is pending.
     */
    private void runWhenAdReady(CallbackAction.Callback runnable) {
        if (repeatActor == null) {
            repeatActor = new Actor();
            addActor(repeatActor);
        }

        // checks once a second until a rewarded ad is available
        repeatActor.clearActions();
        repeatActor.addAction(Actions.forever(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                if (AdBridge.isAdReady()) {
                    runnable.run();

                    // Stops polling after the single run so the callback does not fire every
                    // second.
                    repeatActor.clearActions();
                }
            }
        }, 1.0f)));
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.SpinDialog;
    }

    /**
     * Back or system close takes the same path as the close button: it disables the button, plays
     * the sound and runs the animated close.
     */
    @Override
    public void onClose() {
        closeButton.setTouchable(Touchable.disabled);
        SoundManager.getInstance().playEffect("sfx/ui_no.mp3");

        closeWithAnimation();
    }

    /**
     * Blocks other input handling via closing while the entrance plays. It refreshes localized
     * texts, resets the layout, then picks the entrance.
     */
    @Override
    public void onOpen(DialogData data) {
        closing = true;

        long now = DateUtil.nowSeconds();
        long diff = now - GameManager.getInstance().getLastLuckySpinTime();

        spinButton.clearActions();

        I18NBundle bundle = manager.game.assets.getBundle();
        closeButton.setTouchable(Touchable.enabled);
        spinButton.setTouchable(Touchable.enabled);
        adsButton.setTouchable(Touchable.enabled);
        spinButton.setLabelText(bundle.get("txtSpin"));
        adsButton.setLabelText(bundle.get("txtSpinAds"));
        readyLabel.setText(bundle.get("txtSpinReady"));

        resetLayout();
        // Last spin 9 hours ago: 32400 >= 28800, so the spin-ready entrance plays. The ad reward's
        // backdating gives exactly 28800, which also counts as ready.
        if (diff >= SPIN_COOLDOWN_SECONDS) {
            playSpinReadyEntrance();
        } else {
            playCountdownEntrance();
        }
    }

    /**
     * Sets alpha to 0 on the glow, reward icon and reward label so they stay hidden until
     * playRewardAnimation fades them in.
     */
    private void resetGlowAlpha() {
        Color color1 = glow.getColor();
        color1.a = 0.0f;
        glow.setColor(color1);

        Color color2 = rewardIcon.getColor();
        color2.a = 0.0f;
        rewardIcon.setColor(color2);

        Color color3 = rewardLabel.getColor();
        color3.a = 0.0f;
        rewardLabel.setColor(color3);
    }

    /**
     * Both shade layers share tintColor, so they are reset and dimmed together.
     */
    private void resetTintColors() {
        tintColor.a  = 0.0f;
        outerShade.setColor(tintColor);
        ringShade.setColor(tintColor);
    }

    /**
     * Reads timerLabel's color, zeroes its alpha and applies it to both labels, so readyLabel also
     * takes timerLabel's RGB.
     */
    private void resetLabelAlpha() {
        Color color = timerLabel.getColor();
        color.a = 0.0f;
        timerLabel.setColor(color);
        readyLabel.setColor(color);
    }

    /**
     * Sets the shared tint to half alpha and animates both shade layers to it over 0.5 seconds.
     * finalAction may be null, for a dimming with no follow-up.
     */
    private void fadeTintThen(CallbackAction finalAction) {
        tintColor.a = 0.5f;
        outerShade.addAction(Actions.color(tintColor, 0.5f));

        SequenceAction tintAction = new SequenceAction();
        tintAction.addAction(Actions.color(tintColor, 0.5f));

        if (finalAction != null) {
            tintAction.addAction(finalAction);
        }

        // The final action goes only on ringShade, so the callback fires once even though both
        // shade layers fade.
        ringShade.addAction(tintAction);
    }

    /**
     * Plays the reward sound and fades in the glow and reward label. The icon's sequence then
     * holds, fades the glow and label, restarts the cooldown and re-enables closing, and finally
     * fades the icon out.
     */
    private void  playRewardAnimation() {
        SoundManager.getInstance().playEffect("sfx/spin_reward.mp3");

        glow.addAction(Actions.fadeIn(0.5f));
        rewardLabel.addAction(Actions.fadeIn(1.0f));

        SequenceAction sequenceAction3 = new SequenceAction();
        sequenceAction3.addAction(Actions.fadeIn(1.0f));
        // The icon is already opaque after the first fade, so this second fadeIn works as a
        // one-second hold.
        sequenceAction3.addAction(Actions.fadeIn(1.0f));
        sequenceAction3.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                rewardLabel.addAction(Actions.fadeOut(0.5f));
                glow.addAction(Actions.fadeOut(1));
            }
        }, 1));
        sequenceAction3.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // startCooldown follows the reward because grantSpinReward already stored the spin
                // time, so the countdown begins near eight hours.
                startCooldown();

                closeButton.setTouchable(Touchable.enabled);
                closeButton.addAction(Actions.scaleTo(1.0f, 1.0f, 0.5f));

                // The spin sequence is complete, so the flag set by the spin click is cleared
                // here.
                closing = false;
            }
        }, 0.0f));
        sequenceAction3.addAction(Actions.fadeOut(0.5f));

        rewardIcon.addAction(sequenceAction3);
    }

    /**
     * Fades both shade layers out over 0.2 seconds to remove the dimming when the spin becomes
     * available.
     */
    private void hideShadeLayers() {
        outerShade.addAction(Actions.fadeOut(0.2f));
        ringShade.addAction(Actions.fadeOut(0.2f));
    }

    /**
     * Hides the countdown labels over 0.2 seconds, used on close and when spinning is available
     * again.
     */
    private void fadeOutLabels() {
        timerLabel.addAction(Actions.fadeOut(0.2f));
        readyLabel.addAction(Actions.fadeOut(0.2f));
    }

    /**
     * Shows the countdown labels over 0.3 seconds, matching the entrance fade times.
     */
    private void fadeInTimerLabels() {
        timerLabel.addAction(Actions.fadeIn(0.3f));
        readyLabel.addAction(Actions.fadeIn(0.3f));
    }
}
