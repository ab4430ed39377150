package game.ingame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quatelio.bunnybubble.data.dataSchema.ItemData;

import app.audio.SoundManager;
import app.bubble.action.ShotController;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.events.PauseEvents;
import app.events.PositionEvents;
import app.events.ProgressEvents;
import app.player.data.GameManager;
import app.stage.FifthStage;
import app.tutorial.TutorialOverlay;
import app.ui.AnimatedActor;

/**
 * Item 5, charged by game events rather than clicks. It can be used once elapsedTime reaches
 * REFILL_SECONDS.
 */
public class CountdownItem extends f.b.a.v.a.e_2 {
    /**
     * Counts events, not seconds: each position or progress event adds 1. For example, 40 position
     * plus 20 progress events make 60, and the item is full.
     */
    public static final float REFILL_SECONDS = 60.0F;
    public AnimatedActor progressImage;
    public AnimatedActor backgroundImage;
    public AnimatedActor lockImage;
    public AnimatedActor getImage;
    public AssetLoader assets;
    public float elapsedTime;
    public int itemId;
    public ItemData itemData;
    public ShotController callback;
    public FifthStage skillController;

    public CountdownItem(ShotController callback) {
        this.callback = callback;
        itemId = 5;
        this.assets = AssetsHolder.getInstance().assets;
        this.assets.getFont("font/main.fnt");
        progressImage = new AnimatedActor(this.assets.getSprite("INGAMEitem3.png"));
        backgroundImage = new AnimatedActor(this.assets.getSprite("INGAMEitem3.png"));
        // Same sprite as progressImage with a tint, drawn underneath it.
        backgroundImage.d0(f.b.a.q.b.g);
        lockImage = new AnimatedActor(this.assets.getSprite("INGAMElock.png"));
        lockImage.s0(Touchable.disabled);
        lockImage.n0(0.8F);
        lockImage.w0(-0.099999994F);
        lockImage.v0(0.5F);
        getImage = new AnimatedActor(this.assets.getSprite("get.png"));
        getImage.s0(Touchable.disabled);
        getImage.n0(0.25F);
        getImage.v0(0.48F);
        getImage.w0(-0.06F);
        skillController = new FifthStage(callback, this);
        m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent event, float x, float y) {
                onItemClicked();
            }
        });
        // Each event charges the item by one step until it is full
        PositionEvents.listeners.add(new PositionEvents.PositionListener() {
            @Override
            public void handle(PositionEvents.PositionData data) {
                // Mirrors the progress listener below, so changes here must be made in both. The
                // notification and tutorial step fire once, on the event that reaches 60; later
                // events do nothing until a reset.
                if (!(elapsedTime >= REFILL_SECONDS)) {
                    ++elapsedTime;
                    // The fraction runs from 0 to 1, for example 15 events give 0.25.
                    progressImage.setProgress(elapsedTime / REFILL_SECONDS);
                    if (elapsedTime >= REFILL_SECONDS) {
                        SoundManager.getInstance().playEffect("sfx/notification.mp3");
                        if (TutorialOverlay.getInstance().itemRecord != null && TutorialOverlay.getInstance().itemRecord.getId() == 5) {
                            TutorialOverlay.getInstance().currentStep.start();
                        }
                    }
                }
            }
        });
        ProgressEvents.listeners.add(new ProgressEvents.ProgressListener() {
            @Override
            public void handle(ProgressEvents.ProgressData data) {
                if (!(elapsedTime >= REFILL_SECONDS)) {
                    ++elapsedTime;
                    progressImage.setProgress(elapsedTime / REFILL_SECONDS);
                    if (elapsedTime >= REFILL_SECONDS) {
                        SoundManager.getInstance().playEffect("sfx/notification.mp3");
                        if (TutorialOverlay.getInstance().itemRecord != null && TutorialOverlay.getInstance().itemRecord.getId() == 5) {
                            TutorialOverlay.getInstance().currentStep.start();
                        }
                    }
                }
            }
        });
        PauseEvents.listeners.add(new PauseEvents.PauseListener() {
            @Override
            public void invoke() {
                // A pause empties the charge. When the tutorial item is 5 it also advances the
                // tutorial step, even if the item was not full.
                elapsedTime = 0.0F;
                progressImage.setProgress(elapsedTime / REFILL_SECONDS);
                if (TutorialOverlay.getInstance().itemRecord != null && TutorialOverlay.getInstance().itemRecord.getId() == 5) {
                    TutorialOverlay.getInstance().currentStep.start();
                }
            }
        });
        this.u0(this.progressImage.I());
        this.f0(this.progressImage.y());
        this.getImage.t0(false);
    }

    public void drawItem(f.b.a.q.n.a batch) {
        this.backgroundImage.drawScaledAt(batch, this.J(), this.L(), this.E());
        this.progressImage.drawScaledAt(batch, this.J(), this.L(), this.E());
        this.lockImage.drawScaledAt(batch, this.J(), this.L(), this.E());
        this.getImage.drawScaledAt(batch, this.J(), this.L(), this.E());
    }

    public void onItemClicked() {
        if (!callback.canShoot) {
            return;
        }

        // A click before the item is full does nothing. Using it does not reset the charge here;
        // only a pause or reloadCountdown does.
        if (this.elapsedTime >= REFILL_SECONDS) {
            this.getImage.t0(true);
            this.skillController.execute();
        }

    }

    public void onCallbackReset() {
        this.getImage.t0(false);
        callback.boosted = ShotController.wasMoving;
    }

    public void reloadCountdown() {
        // This is the only place itemData is set, so refreshCountdown must not run before it.
        itemData = GameManager.getInstance().getSkill(itemId);
        getImage.t0(false);
        this.elapsedTime = 0.0F;
        this.progressImage.setProgress(this.elapsedTime / REFILL_SECONDS);
        this.refreshCountdown();
    }

    public void refreshCountdown() {
        if (!itemData.isUnlock) {
            s0(Touchable.disabled);
            lockImage.t0(true);
            progressImage.t0(false);
        } else {
            s0(Touchable.enabled);
            lockImage.t0(false);
            progressImage.t0(true);
        }
    }
}
