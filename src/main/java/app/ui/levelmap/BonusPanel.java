package app.ui.levelmap;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quatelio.bunnybubble.config.achievementConfig.AchievementConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import f.b.a.v.a.e_2;
import f.b.a.v.a.h.m;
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

/**
 * Panel with achievement, quest and lucky-spin buttons, each with a "new" badge. Each part is kept
 * current by its own game-data listener.
 */
public class BonusPanel extends e_2 {

    public AssetLoader assets;
    public f.b.a.v.a.i.g_2.a labelFont;

    public float columnWidth = 156.0f;

    public ButtonActor achievementButton;
    public ButtonActor questButton;
    public ButtonActor spinButton;
    public EffectActor spinIcon;
    public ShadowedLabel countdownLabel;

    public EffectActor achievementNewBadge;
    public EffectActor questNewBadge;
    public EffectActor spinNewBadge;

    public f.b.a.v.a.b frame;

    public long remainingSeconds = 0;

    public BonusPanel() {
        assets = AssetsHolder.getInstance().assets;
        labelFont = new f.b.a.v.a.i.g_2.a(assets.getFont("font/main.fnt"), f.b.a.q.b.e);

        achievementButton = new ButtonActor(assets.getSprite("icAchievement.png"));
        achievementNewBadge = new EffectActor(assets.getSprite("icNew.png"));
        achievementNewBadge.s0(Touchable.disabled);

        questButton = new ButtonActor(assets.getSprite("icDaily.png"));
        questNewBadge = new EffectActor(assets.getSprite("icNew.png"));
        questNewBadge.s0(Touchable.disabled);

        spinButton = new ButtonActor(assets.getSprite("icSpin1.png"));
        spinIcon = new EffectActor(assets.getSprite("icSpin2.png"));
        spinNewBadge = new EffectActor(assets.getSprite("icNew.png"));
        countdownLabel = new ShadowedLabel("00:00:00", labelFont);

        questButton.v0(720 - questButton.I() - 0);
        achievementButton.v0(720 - achievementButton.I() - 0);
        spinButton.v0(720 - spinButton.I() - 0 - 20);
        spinIcon.v0(720 - spinIcon.I() - 0 - 5);

        // Columns are placed from the view centre. Quest starts half a column (78) before it,
        // achievement 186 before quest and spin 196 after it. With a view width of 720 that gives
        // 282, 96 and 478.
        questButton.w0(Bounds.getViewWidth() / 2 - columnWidth / 2);
        achievementButton.w0(questButton.L() - columnWidth - 20 - 10);
        spinButton.w0(questButton.L() + columnWidth + 20 + 20);
        spinIcon.w0(spinButton.L() - spinIcon.y() + 8);

        achievementNewBadge.v0(achievementButton.J() - achievementNewBadge.I() / 2 + 10);
        achievementNewBadge.w0(achievementButton.L() + columnWidth - achievementNewBadge.y() / 2 - 20);

        spinNewBadge.v0(achievementButton.J() - achievementNewBadge.I() / 2 + 10);
        spinNewBadge.w0(spinButton.L() + columnWidth - spinNewBadge.y() / 2 - 50);

        questNewBadge.v0(achievementButton.J() - achievementNewBadge.I() / 2 + 10);
        questNewBadge.w0(questButton.L() + columnWidth - questNewBadge.y() / 2 - 50);

        ActorUtil.centerOrigin(spinNewBadge);
        ActorUtil.centerOrigin(questNewBadge);
        ActorUtil.centerOrigin(achievementNewBadge);

        spinButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent event, float x, float y) {
                DialogManager.getInstance().showDialog(DialogIndex.SpinDialog);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        achievementButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent event, float x, float y) {
                DialogManager.getInstance().showDialog(DialogIndex.AchievementDialog);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });

        questButton.m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent event, float x, float y) {
                DialogManager.getInstance().showDialog(DialogIndex.QuestDialog);
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            }
        });


        countdownLabel.G0(0.38f);
        countdownLabel.u0(spinIcon.I());
        countdownLabel.f0(spinButton.y());
        countdownLabel.E0(1);
        countdownLabel.v0(spinIcon.J());
        countdownLabel.w0(spinIcon.L() - 32);

        frame = new f.b.a.v.a.b();

        this.z0(frame);
        this.z0(achievementButton);
        this.z0(achievementNewBadge);
        this.z0(questButton);
        this.z0(questNewBadge);
        this.z0(spinButton);
        this.z0(spinIcon);
        this.z0(spinNewBadge);
        this.z0(countdownLabel);

        this.v0(70f);
        this.w0(350f);
        this.n0(0.9f);

        // Each listener reruns only the update for its own key, so a quest or achievement change
        // does not restart the spin countdown.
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

        GameManager.getInstance().addListener("lastLuckySpinTime", countdownCallback);
        GameManager.getInstance().addListener("quest/detail", questCallback);
        GameManager.getInstance().addListener("achievement", achievementCallback);
    }

    public ValueListener countdownCallback;
    public ValueListener achievementCallback;
    public ValueListener questCallback;

    /**
     * The badge animates in once the star count has reached the requirement of the current
     * achievement record. When no record exists for the current id, it takes the same path as a
     * requirement not yet reached.
     */
    public final void updateAchievementBadge() {
        int achiev = GameManager.getInstance().getAchievement();
        int star = GameManager.getInstance().getStarCount();

        AchievementConfigRecord config = ConfigManager.getInstance().achievementConfig.getById(achiev);
        if (config == null) {
            achievementNewBadge.k(f.b.a.v.a.h.a.q(0, 0, 0.2f));
            return;
        }

        // Equality counts as reached: 30 stars against a requirement of 30 shows the badge.
        if (star >= config.getRequire()) {
            achievementNewBadge.o();

            m seq = new m();
            seq.h(f.b.a.v.a.h.a.q(0.8f, 0.8f, 0.2f));
            seq.h(f.b.a.v.a.h.a.g(WobbleActions.buildWobble(1.0f)));

            achievementNewBadge.o();
            achievementNewBadge.m0(0.0f);
            achievementNewBadge.k(seq);
        } else {
            achievementNewBadge.k(f.b.a.v.a.h.a.q(0, 0, 0.2f));
        }
    }

    /**
     * Shows the badge for the first unrewarded quest whose progress equals its requirement
     * exactly. An empty map, or no such quest, falls through to the hide at the end.
     */
    public final void updateQuestBadge() {
        Map<String, QuestDetail> detail = GameManager.getInstance().getQuest().detail;
        for (Map.Entry<String, QuestDetail> node : detail.entrySet()) {
            QuestDetail data = node.getValue();
            if (data.isRewarded) continue;
            if (data.require == data.currentProgress) {
                m seq = new m();
                seq.h(f.b.a.v.a.h.a.q(0.8f, 0.8f, 0.2f));
                seq.h(f.b.a.v.a.h.a.g(WobbleActions.buildWobble(1.0f)));

                questNewBadge.o();
                questNewBadge.m0(0.0f);
                questNewBadge.k(seq);
                // One ready quest is enough, so the loop stops here and the hide below is skipped.
                return;
            }
        }

        questNewBadge.k(f.b.a.v.a.h.a.q(0, 0, 0.2f));
    }

    /**
     * Chooses between the ready state and the countdown, using the seconds since the last spin
     * time.
     */
    public final void updateSpinState() {
        long now = DateUtil.nowSeconds();
        long next = GameManager.getInstance().getLastLuckySpinTime();
        long delta = now - next;

        spinNewBadge.o();
        spinIcon.o();
        frame.o();

        // a new lucky spin becomes available 8 hours after the last one
        if (delta >= (8 * 60 * 60)) {
            spinIcon.k(f.b.a.v.a.h.a.q(1.0f, 1.0f, 0.2f));
            countdownLabel.k(f.b.a.v.a.h.a.e(0.2f));
            countdownLabel.J0("00:00:00");

            m seq = new m();
            seq.h(f.b.a.v.a.h.a.q(0.8f, 0.8f, 0.2f));
            seq.h(f.b.a.v.a.h.a.g(WobbleActions.buildWobble(1.0f)));

            spinNewBadge.o();
            spinNewBadge.m0(0.0f);
            spinNewBadge.k(seq);
        } else {
            countdownLabel.k(f.b.a.v.a.h.a.e(0.2f));
            spinIcon.k(f.b.a.v.a.h.a.q(1.0f, 1.0f, 0.2f));
            spinNewBadge.k(f.b.a.v.a.h.a.q(0, 0, 0.2f));

            // Only reached with delta below 28800, so the countdown always starts from a positive
            // remaining time.
            startCountdown();
        }
    }

    /**
     * Re-reads all three states. The constructor only registers listeners and does not call the
     * update methods itself.
     */
    public void refresh() {
        updateAchievementBadge();
        updateQuestBadge();
        updateSpinState();
    }

    /**
     * Remaining time is 28800 minus the seconds since the last spin. One hour after a spin it is
     * 25200.
     */
    public final void startCountdown() {
        long now = DateUtil.nowSeconds();
        long next = GameManager.getInstance().getLastLuckySpinTime();
        long delta = now - next;
        remainingSeconds = (8 * 60 * 60) - delta;

        frame.o();
        countdownLabel.J0(MiscUtil.formatHours((int)remainingSeconds));

        // ticks once per second until the spin is available again
        frame.k(f.b.a.v.a.h.a.g(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                remainingSeconds--;
                countdownLabel.J0(MiscUtil.formatHours((int)remainingSeconds));
                // The check is for exactly zero. The tick that reaches it hands back to
                // updateSpinState, which recomputes the state from the clock.
                if (remainingSeconds == 0) updateSpinState();
            }
        }, 1.0f)));
    }
}
