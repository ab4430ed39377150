/*
 * Shows three side buttons for achievements, daily quests and the lucky spin, each of which opens
 * its dialog, plus a "new" badge that scales in and wobbles when something can be claimed. The
 * constructor lays out and adds the actors, then registers listeners on GameManager keys, so a
 * badge is recomputed whenever its stored value changes. updateSpinState chooses between the ready
 * and waiting spin states. In the waiting state, startCountdown runs a one-second tick on the
 * invisible frame actor, which updates the label and calls back into updateSpinState when it
 * reaches zero. refresh runs all three checks at once.
 */
package app.ui.levelmap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quatelio.bunnybubble.config.achievementConfig.AchievementConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.platform.Bounds;
import app.config.ConfigManager;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.actions.WobbleActions;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.DateUtil;
import app.ui.EffectActor;
import app.ui.MiscUtil;
import app.ui.ShadowedLabel;
import app.dialog.DialogManager;
import app.player.data.GameManager;
import app.player.data.ValueObserver.ValueListener;

import java.util.Map;

public class BonusPanel extends Group {

    public AssetLoader assets;
    public Label.LabelStyle labelFont;

    /**
     * Spacing unit for the vertical column: it sets the gaps between buttons and the vertical
     * offsets of the badges.
     */
    public float columnWidth = 156.0f;

    public ButtonActor achievementButton;
    public ButtonActor questButton;
    public ButtonActor spinButton;
    public EffectActor spinIcon;
    public ShadowedLabel countdownLabel;

    public EffectActor achievementNewBadge;
    public EffectActor questNewBadge;
    public EffectActor spinNewBadge;

    public Actor frame;

    /**
     * Seconds left until the next spin; startCountdown sets it and each timer tick lowers it by
     * one.
     */
    public long remainingSeconds = 0;

    public BonusPanel() {
        assets = AssetsHolder.getInstance().assets;
        labelFont = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);

        achievementButton = new ButtonActor(assets.getSprite("icAchievement.png"));
        achievementNewBadge = new EffectActor(assets.getSprite("icNew.png"));
        achievementNewBadge.setTouchable(Touchable.disabled);

        questButton = new ButtonActor(assets.getSprite("icDaily.png"));
        questNewBadge = new EffectActor(assets.getSprite("icNew.png"));
        questNewBadge.setTouchable(Touchable.disabled);

        spinButton = new ButtonActor(assets.getSprite("icSpin1.png"));
        spinIcon = new EffectActor(assets.getSprite("icSpin2.png"));
        spinNewBadge = new EffectActor(assets.getSprite("icNew.png"));
        countdownLabel = new ShadowedLabel("00:00:00", labelFont);

        // Buttons are right-aligned against x 720, the spin button is inset a further 20 and its
        // icon 5; a button 120 wide, for example, lands at x 600.
        questButton.setX(720 - questButton.getWidth() - 0);
        achievementButton.setX(720 - achievementButton.getWidth() - 0);
        spinButton.setX(720 - spinButton.getWidth() - 0 - 20);
        spinIcon.setX(720 - spinIcon.getWidth() - 0 - 5);

        // Columns are placed from the view centre. Quest starts half a column (78) before it,
        // achievement 186 before quest and spin 196 after it. With a view height of 1280 that gives
        // 562, 376 and 758.
        questButton.setY(Bounds.getViewHeight() / 2 - columnWidth / 2);
        achievementButton.setY(questButton.getY() - columnWidth - 20 - 10);
        spinButton.setY(questButton.getY() + columnWidth + 20 + 20);
        // The icon's top edge ends up 8 units above the spin button's y, so the icon hangs below
        // the button.
        spinIcon.setY(spinButton.getY() - spinIcon.getHeight() + 8);

        // Centres the badge on a point 10 right of the button's left edge and 20 below the top of
        // its column slot.
        achievementNewBadge.setX(achievementButton.getX() - achievementNewBadge.getWidth() / 2 + 10);
        achievementNewBadge.setY(achievementButton.getY() + columnWidth - achievementNewBadge.getHeight() / 2 - 20);

        // The spin and quest badges reuse the achievement button's x, so all three badges share
        // one column.
        spinNewBadge.setX(achievementButton.getX() - achievementNewBadge.getWidth() / 2 + 10);
        spinNewBadge.setY(spinButton.getY() + columnWidth - spinNewBadge.getHeight() / 2 - 50);

        questNewBadge.setX(achievementButton.getX() - achievementNewBadge.getWidth() / 2 + 10);
        questNewBadge.setY(questButton.getY() + columnWidth - questNewBadge.getHeight() / 2 - 50);

        // Centred origins make the scale-to-zero actions shrink each badge toward its middle
        // instead of toward a corner.
        ActorUtil.centerOrigin(spinNewBadge);
        ActorUtil.centerOrigin(questNewBadge);
        ActorUtil.centerOrigin(achievementNewBadge);

        // Each button opens its dialog first and then plays the same confirm sound.
        spinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DialogManager.getInstance().showDialog(DialogIndex.SpinDialog);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        achievementButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DialogManager.getInstance().showDialog(DialogIndex.AchievementDialog);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        questButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DialogManager.getInstance().showDialog(DialogIndex.QuestDialog);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });


        // The label takes the icon's width and the button's height with centre alignment, so the
        // time text stays centred over the icon, 32 units below it.
        countdownLabel.setFontScale(0.38f);
        countdownLabel.setWidth(spinIcon.getWidth());
        countdownLabel.setHeight(spinButton.getHeight());
        countdownLabel.setAlignment(Align.center);
        countdownLabel.setX(spinIcon.getX());
        countdownLabel.setY(spinIcon.getY() - 32);

        // Empty actor that only hosts the countdown timer, so clearing its actions stops the timer
        // without touching any visible actor.
        frame = new Actor();

        // Add order is draw order: each badge follows its button so it draws on top, and the
        // countdown label draws last.
        this.addActor(frame);
        this.addActor(achievementButton);
        this.addActor(achievementNewBadge);
        this.addActor(questButton);
        this.addActor(questNewBadge);
        this.addActor(spinButton);
        this.addActor(spinIcon);
        this.addActor(spinNewBadge);
        this.addActor(countdownLabel);

        this.setX(70f);
        this.setY(350f);
        this.setScale(0.9f);

        // Each callback ignores the value it is passed and re-reads everything from GameManager
        // through its update method.
        countdownCallback = new ValueListener() {
            @Override
            public void invoke(Object value) {
                updateSpinState();
            }
        };

        achievementCallback = new ValueListener() {
            @Override
            public void invoke(Object value) {
                updateAchievementBadge();
            }
        };

        questCallback = new ValueListener() {
            @Override
            public void invoke(Object value) {
                updateQuestBadge();
            }
        };

        // Registration happens only after all actors exist, because a callback may touch any of
        // them.
        GameManager.getInstance().addListener("lastLuckySpinTime", countdownCallback);
        GameManager.getInstance().addListener("quest/detail", questCallback);
        GameManager.getInstance().addListener("achievement", achievementCallback);
    }

    public ValueListener countdownCallback;
    public ValueListener achievementCallback;
    public ValueListener questCallback;

    /**
     * Reads the current achievement id and star count; with no config record for that id, the
     * badge shrinks to scale 0 over 0.2 s.
     */
    public final void updateAchievementBadge() {
        int achiev = GameManager.getInstance().getAchievement();
        int star = GameManager.getInstance().getStarCount();

        AchievementConfigRecord config = ConfigManager.getInstance().achievementConfig.getById(achiev);
        if (config == null) {
            achievementNewBadge.addAction(Actions.scaleTo(0, 0, 0.2f));
            return;
        }

        // Shows the badge once stars reach the requirement, for example 30 stars against a
        // requirement of 30. Clearing actions and resetting rotation keeps older scale or wobble
        // actions from running alongside the new sequence.
        if (star >= config.getRequire()) {
            achievementNewBadge.clearActions();

            SequenceAction seq = new SequenceAction();
            seq.addAction(Actions.scaleTo(0.8f, 0.8f, 0.2f));
            seq.addAction(Actions.forever(WobbleActions.buildWobble(1.0f)));

            achievementNewBadge.clearActions();
            achievementNewBadge.setRotation(0.0f);
            achievementNewBadge.addAction(seq);
        } else {
            achievementNewBadge.addAction(Actions.scaleTo(0, 0, 0.2f));
        }
    }

    /**
     * Shows the badge for the first quest that is not yet rewarded and whose progress equals its
     * requirement exactly; progress 5 of 5 qualifies, while 6 of 5 does not.
     */
    public final void updateQuestBadge() {
        Map<String, QuestDetail> detail = GameManager.getInstance().getQuest().detail;
        for (Map.Entry<String, QuestDetail> node : detail.entrySet()) {
            QuestDetail data = node.getValue();
            if (data.isRewarded) continue;
            if (data.require == data.currentProgress) {
                SequenceAction seq = new SequenceAction();
                seq.addAction(Actions.scaleTo(0.8f, 0.8f, 0.2f));
                seq.addAction(Actions.forever(WobbleActions.buildWobble(1.0f)));

                questNewBadge.clearActions();
                questNewBadge.setRotation(0.0f);
                questNewBadge.addAction(seq);
                return;
            }
        }

        // Reached when no quest qualifies, including when the detail map is empty.
        questNewBadge.addAction(Actions.scaleTo(0, 0, 0.2f));
    }

    /**
     * Works in seconds: the time since the last spin is compared against 8 hours (28800 s).
     */
    public final void updateSpinState() {
        long now = DateUtil.nowSeconds();
        long lastSpinTime = GameManager.getInstance().getLastLuckySpinTime();
        long delta = now - lastSpinTime;

        // Clearing the frame's actions stops any running countdown before the state is decided
        // again, so timers never stack.
        spinNewBadge.clearActions();
        spinIcon.clearActions();
        frame.clearActions();

        // a new lucky spin becomes available 8 hours after the last one
        if (delta >= (8 * 60 * 60)) {
            spinIcon.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
            countdownLabel.addAction(Actions.fadeIn(0.2f));
            countdownLabel.setText("00:00:00");

            SequenceAction seq = new SequenceAction();
            seq.addAction(Actions.scaleTo(0.8f, 0.8f, 0.2f));
            seq.addAction(Actions.forever(WobbleActions.buildWobble(1.0f)));

            spinNewBadge.clearActions();
            spinNewBadge.setRotation(0.0f);
            spinNewBadge.addAction(seq);
        } else {
            // Waiting state: the spin badge shrinks away, while the icon and label stay shown for
            // the countdown.
            countdownLabel.addAction(Actions.fadeIn(0.2f));
            spinIcon.addAction(Actions.scaleTo(1.0f, 1.0f, 0.2f));
            spinNewBadge.addAction(Actions.scaleTo(0, 0, 0.2f));

            startCountdown();
        }
    }

    /**
     * Recomputes all three badges at once, for example when the panel is shown again.
     */
    public void refresh() {
        updateAchievementBadge();
        updateQuestBadge();
        updateSpinState();
    }

    /**
     * Remaining time is 28800 minus the elapsed seconds; a spin taken 3600 s ago leaves 25200 s.
     * The label is set at once so it doesn't wait for the first tick.
     */
    public final void startCountdown() {
        long now = DateUtil.nowSeconds();
        long lastSpinTime = GameManager.getInstance().getLastLuckySpinTime();
        long delta = now - lastSpinTime;
        remainingSeconds = (8 * 60 * 60) - delta;

        frame.clearActions();
        countdownLabel.setText(MiscUtil.formatHours((int)remainingSeconds));

        // ticks once per second until the spin is available again
        frame.addAction(Actions.forever(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // When the count reaches zero, updateSpinState re-checks the elapsed time and
                // clears the frame's actions, which ends this tick loop.
                remainingSeconds--;
                countdownLabel.setText(MiscUtil.formatHours((int)remainingSeconds));
                if (remainingSeconds == 0) updateSpinState();
            }
        }, 1.0f)));
    }
}
