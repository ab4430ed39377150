/*
 * Builds a seven-slot daily gift panel on a centred background. On each open it marks every slot
 * from the payload's day value, replays a scale-in intro and schedules its own dismissal. The
 * constructor stacks the background, a content group and a shared ParticleActor; the content group
 * holds the overlay, the title image and seven DailyGiftItem slots, and the slots use the particle
 * actor for coin bursts. onOpen hands the value to each slot's updateState, queues a four-second
 * wait that ends in a fade, a shrink and hideDialog, and then calls resetState. resetState zeroes
 * the background scale and the content alpha and starts playIntroAnimation. The intro and the
 * close both run as action sequences on the background, and the content alpha is driven by
 * separate actions that those sequences fire.
 */
package app.ui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Assets;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.model.stat.DailyGiftPayload;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ParticleActor;

import java.util.ArrayList;

/**
 * Seven-day gift panel. onOpen takes a DailyGiftPayload, sets each day's state from its value,
 * replays the intro and queues its own close sequence.
 */
public class DailyGiftDialog extends BaseDialog {

    /**
     * The seven slots in day order, with index 0 holding day 1; onOpen walks this list to push the
     * payload value into each slot.
     */
    public ArrayList<DailyGiftItem> items = new ArrayList<>();
    public EffectActor background;
    public Group content;
    /**
     * Shared with every slot so their coin bursts are drawn by one actor; it is added to the
     * dialog last, so it draws above the background and content.
     */
    public ParticleActor particles;
    public EffectActor overlay;
    public EffectActor giftText;

    public DailyGiftDialog(DialogManager dialogManager) {
        super(dialogManager);

        background = new EffectActor(Assets.getSprite("dialog2.png"));

        particles = new ParticleActor(Assets.getParticleEffect("particle/coin.pe"));

        // Content matches the background's size and centre, so child positions given in background
        // coordinates line up with the sprite.
        content = new Group();
        content.setWidth(background.getWidth());
        content.setHeight(background.getHeight());

        ActorUtil.centerOrigin(background);
        ActorUtil.alignCenterX(background);
        ActorUtil.alignCenterY(background);

        ActorUtil.centerOrigin(content);
        ActorUtil.alignCenterX(content);
        ActorUtil.alignCenterY(content);

        overlay = new EffectActor(Assets.getSprite("dailyOverlay.png"));
        overlay.setX(background.getWidth() / 2 - overlay.getWidth() / 2);
        // Centred on the background, then raised 5 units.
        overlay.setY(background.getHeight() / 2 - overlay.getHeight() / 2 + 5);

        giftText = new EffectActor(Assets.getSprite("textGift.png"));
        giftText.setX(background.getWidth() / 2 - giftText.getWidth() / 2);
        // Sits 75 units below the background's top edge.
        giftText.setY(background.getHeight() - 75);

        content.addActor(overlay);
        content.addActor(giftText);

        int count = 0;
        while (count < 7) {
            // The pre-increment makes the first slot day 1 and the last day 7; inside
            // DailyGiftItem the day number selects the config record, the sprite and the grid
            // position.
            DailyGiftItem gift = new DailyGiftItem(++count, background.getWidth(), particles);
            content.addActor(gift);
            items.add(gift);
        }

        // Add order sets draw order: the background, then content with the slots, then particles
        // on top.
        addActor(background);
        addActor(content);
        addActor(particles);
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onOpen(DialogData data) {
        SoundManager.getInstance().playEffect("sfx/notification.mp3");
        // Any DialogData that is not a DailyGiftPayload throws ClassCastException here.
        DailyGiftPayload gameData = (DailyGiftPayload) data;
        for (DailyGiftItem item : items) {
            item.updateState(gameData.value);
        }

        // Marks the dialog as closing while the dismissal is queued; resetState below sets it back
        // to false before onOpen returns.
        closing = true;
        SequenceAction sequence = new SequenceAction();
        // A zero-degree rotation over 4 seconds changes nothing and acts as a wait, so the close
        // steps start 4 seconds after opening.
        sequence.addAction(Actions.rotateBy(0, 4));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Fades the content, shrinks the background to zero with pow2In over 0.2 seconds,
                // then asks the DialogManager singleton to hide this dialog by its index.
                SequenceAction sequence1 = new SequenceAction();
                sequence1.addAction(new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        content.addAction(Actions.fadeOut(0.1f));
                    }
                }, 0.2f));

                sequence1.addAction(Actions.scaleTo(0, 0, 0.2f, Interpolation.pow2In));
                sequence1.addAction(new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        DialogManager.getInstance().hideDialog(getDialogIndex());
                    }
                }, 0));
                background.addAction(sequence1);
            }
        }, 0f));
        addAction(sequence);
        // Runs after the close sequence is queued, so the intro starts at once while the 4-second
        // wait counts down.
        resetState();
    }

    public final void playIntroAnimation() {
        SequenceAction sequence = new SequenceAction();
        // Grows the background to full size in 0.3 seconds, starting from the zero scale set by
        // resetState.
        sequence.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.slowFast));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                content.addAction(Actions.fadeIn(0.2f));
            }
        }, 0.2f));

        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {

            }
        }, 0));
        background.addAction(sequence);
    }

    public final void resetState() {
        // Scale 0 and alpha 0 are the start state the intro animates from; resetting them here
        // lets a reopened dialog replay from scratch.
        background.setScale(0, 0);
        // fadeOut(0) sets alpha to 0 when the action runs, not at this call.
        content.addAction(Actions.fadeOut(0));
        closing = false;
        playIntroAnimation();
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.DailyGiftDialog;
    }
}
