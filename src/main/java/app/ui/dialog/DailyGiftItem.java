/*
 * One day's slot in the gift grid: a gift sprite with day and reward labels, a coin icon, a dark
 * shadow layer and a claimed check mark. The constructor reads the reward for its day from the
 * daily login config, sizes itself to the gift sprite and places itself by day number, in two rows
 * of three with day 7 centred below. updateState compares the day with the current value and picks
 * one of four looks. The claimed and pending looks are set instantly, while playCollect and
 * playLockedState animate the shadow layer's alpha and the mark's scale over time. The shadow sits
 * in its own content group, so its alpha can be faded without touching the gift beneath.
 */
package app.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.quatelio.bunnybubble.config.dailyLoginConfig.DailyLoginConfigRecord;
import app.actions.PulseActions;
import app.audio.SoundManager;
import app.config.ConfigManager;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ParticleActor;
import app.ui.ShadowedLabel;

public class DailyGiftItem extends Group {
    public EffectActor claimedMark;
    public EffectActor giftImage;
    public ShadowedLabel rewardLabel;
    public EffectActor coinIcon;
    public ShadowedLabel dayLabel;
    /**
     * Holds only giftShadow, so fading or hiding this group shows or hides the darkening layer
     * over the gift.
     */
    public Group content;
    public EffectActor giftShadow;
    public Label.LabelStyle labelStyle;
    public int day;
    /**
     * Owned by the dialog and shared across slots; playCollect emits into it.
     */
    public ParticleActor particles;

    public AssetLoader assets;

    public DailyGiftItem(int i, float width, ParticleActor particleActor) {
        particles = particleActor;
        // Config ids are looked up with the same number as the day; the record's reward becomes
        // the label text.
        DailyLoginConfigRecord config = ConfigManager.getInstance().dailyLoginConfig.getById(i);
        assets = AssetsHolder.getInstance().assets;
        day = i;

        content = new Group();

        labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);
        claimedMark = new EffectActor(assets.getSprite("get.png"));
        rewardLabel = new ShadowedLabel("" + config.getReward(), labelStyle);
        rewardLabel.setFontScale(0.8f);
        rewardLabel.setAlignment(Align.center);

        coinIcon = new EffectActor(assets.getSprite("INGAMEcoin.png"));
        // Day 7 uses the second gift sprite for both the image and the shadow; days 1–6 use the
        // first.
        if (i == 7) {
            giftImage = new EffectActor(assets.getSprite("gift2.png"));
            giftShadow = new EffectActor(assets.getSprite("gift2.png"));
        } else {
            giftImage = new EffectActor(assets.getSprite("gift1.png"));
            giftShadow = new EffectActor(assets.getSprite("gift1.png"));
        }
        // Tints the shadow copy dark grey at 60% alpha, so when it is drawn over the gift it dims
        // it.
        giftShadow.setColor(0.2f, 0.2f, 0.2f, 0.6f);

        // The slot takes its size from the gift sprite, and every later centring and grid offset
        // is derived from that width and height.
        setWidth(giftImage.getWidth());
        setHeight(giftImage.getHeight());
        rewardLabel.setWidth(giftImage.getWidth());
        rewardLabel.setHeight(120);

        coinIcon.setX(getWidth() / 2 - coinIcon.getWidth() / 2);
        coinIcon.setY(getHeight() / 2 - coinIcon.getHeight() / 2);

        dayLabel = new ShadowedLabel("Day " + i, labelStyle);
        dayLabel.setFontScale(0.7f);
        dayLabel.setWidth(giftImage.getWidth());
        dayLabel.setAlignment(Align.center);
        dayLabel.setY(giftImage.getHeight() - 15);
        addActor(giftImage);

        // With dialog width W and slot width w, days 1, 2 and 3 start at W/2 - 1.75w, W/2 - 0.5w
        // and W/2 + 0.75w. Each column spans w, and the gap between columns is 0.25w: day 1 ends
        // at W/2 - 0.75w and day 2 starts at W/2 - 0.5w. Days 4–6 repeat these columns on a lower
        // row, and day 7 is centred below them.
        switch (i) {
            case 1:
                setX(width / 2 - getWidth() * 1.75f);
                setY(590);
                break;
            case 2:
                setX(width / 2 - getWidth() / 2);
                setY(590);
                break;
            case 3:
                setX(width / 2 + getWidth() * 0.75f);
                setY(590);
                break;
            case 4:
                setX(width / 2 - getWidth() * 1.75f);
                setY(330);
                break;
            case 5:
                setX(width / 2 - getWidth() / 2);
                setY(330);
                break;
            case 6:
                setX(width / 2 + getWidth() * 0.75f);
                setY(330);
                break;
            case 7:
                setX(width / 2 - getWidth() / 2);
                setY(150);
                // Day 7 moves the reward label right and shows it at full font scale, shifts the
                // main coin 100 left and flanks it with two smaller coins.
                rewardLabel.setHeight(100);
                dayLabel.setFontScale(0.6f);

                rewardLabel.setX(130);
                rewardLabel.setY(60);
                rewardLabel.setFontScale(1);
                coinIcon.setX(coinIcon.getX() - 100);

                Actor leftCoin = new EffectActor(assets.getSprite("INGAMEcoin.png"));
                // The left coin sits 40 left of the shifted coin and the right coin 60 to its
                // right, both at 0.8 scale.
                leftCoin.setX(coinIcon.getX() - 40);
                leftCoin.setY(coinIcon.getY());
                leftCoin.setScale(0.8f);
                addActor(leftCoin);

                Actor rightCoin = new EffectActor(assets.getSprite("INGAMEcoin.png"));
                rightCoin.setX(coinIcon.getX() + 60);
                rightCoin.setY(coinIcon.getY());
                rightCoin.setScale(0.8f);
                addActor(rightCoin);
                break;
        }

        // Stretched to the whole slot so it covers whichever gift sprite was chosen.
        giftShadow.setWidth(getWidth());
        giftShadow.setHeight(getHeight());

        claimedMark.setX(getWidth() / 2 - claimedMark.getWidth() / 2);
        claimedMark.setY(getHeight() / 2 - claimedMark.getHeight() / 2);

        ActorUtil.centerOrigin(claimedMark);

        addActor(dayLabel);
        addActor(rewardLabel);
        addActor(coinIcon);
        content.addActor(giftShadow);
        addActor(content);
        // claimedMark is added last, so it draws over the gift, labels and shadow content.
        addActor(claimedMark);

    }

    // === Animation ===
    public final void playCollect() {
        showClaimedState();
        // Adds this slot's and its parent's offsets to the coin centre, giving a point in the
        // parent's parent's coordinates; in DailyGiftDialog that is the dialog, which also holds
        // the particle actor. The slot must be attached to a parent for this to work.
        final Vector2 position = new Vector2(getParent().getX() + getX() + coinIcon.getX() + coinIcon.getWidth() / 2,
                getParent().getY() + getY() + coinIcon.getY() + coinIcon.getHeight() / 2);

        SequenceAction sequence = new SequenceAction();
        // The shadow goes to alpha 0 at once, waits one second, then fades in over half a second
        // before the coin sound and burst.
        sequence.addAction(Actions.fadeOut(0));
        sequence.addAction(Actions.rotateBy(0, 1));
        sequence.addAction(Actions.fadeIn(0.5f));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                SoundManager.getInstance().playEffect("sfx/coin.mp3");
                particles.emitAt(position);
            }
        }, 0.1f));

        content.addAction(sequence);

        SequenceAction markSequence = new SequenceAction();
        // The mark starts at scale 0 and, after 1.5 seconds, pulses in through PulseActions with
        // arguments 1 and 0.25.
        markSequence.addAction(Actions.scaleTo(0, 0));
        markSequence.addAction(Actions.rotateBy(0, 1.5f));
        markSequence.addAction(PulseActions.buildPulseWithHold(1f, 0.25f));
        claimedMark.addAction(markSequence);
    }

    /**
     * Claimed: both the shadow and claimedMark are shown.
     */
    public final void showClaimedState() {
        content.setVisible(true);
        claimedMark.setVisible(true);
    }

    public final void playLockedState() {
        showPendingState();

        SequenceAction sequence = new SequenceAction();
        // The shadow is shown at full alpha, held for two seconds, then faded out over half a
        // second, leaving the gift uncovered.
        sequence.addAction(Actions.fadeIn(0));
        sequence.addAction(Actions.rotateBy(0, 2));
        sequence.addAction(Actions.fadeOut(0.5f));
        content.addAction(sequence);
    }

    /**
     * Pending: only the shadow is shown and claimedMark is hidden.
     */
    public final void showPendingState() {
        content.setVisible(true);
        claimedMark.setVisible(false);
    }

    /**
     * Example with value 3: days 1 and 2 are claimed, day 3 plays the collect animation, day 4
     * plays the locked fade and days 5–7 stay pending. With value 0, only day 1 fades and the rest
     * are pending; any value above 7 marks all seven as claimed.
     */
    public void updateState(int value) {
        // Reset state
        content.setVisible(true);
        claimedMark.setVisible(true);
        content.addAction(Actions.fadeIn(0));
        claimedMark.setScale(1, 1);
        // State setup
        if (day < value) { // CLAIMED
            showClaimedState();
        } else if (day == value) {
            playCollect();
        } else if (day == value + 1) {
            playLockedState();
        } else {
            showPendingState();
        }
    }
}
