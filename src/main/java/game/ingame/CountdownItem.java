/*
 * Builds an item button whose charge rises by one for each pop or progress event, up to 60, and
 * lets a click run the Item5Action skill only once that cap is reached. The constructor adds three
 * anonymous listeners to static event lists: pop and progress add charge and update the progress
 * image, while pause empties it. reloadCountdown reads the item's data from GameManager, clears
 * the charge and then calls refreshCountdown, which switches between the locked and usable looks.
 * None of the images is added as a child here; drawItem paints them at this group's position and
 * scale.
 */
package game.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quatelio.bunnybubble.data.dataSchema.ItemData;

import app.audio.SoundManager;
import app.bubble.action.ShotController;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.events.PauseEvents;
import app.events.PopEvents;
import app.events.ProgressEvents;
import app.player.data.GameManager;
import app.stage.Item5Action;
import app.tutorial.TutorialOverlay;
import app.ui.AnimatedActor;

/**
 * Item 5, charged by game events rather than clicks. It can be used once charge reaches
 * FULL_CHARGE.
 */
public class CountdownItem extends Group {
    /**
     * Number of events needed to fill the item; progress is charge / FULL_CHARGE, so 30 events
     * show 0.5.
     */
    public static final float FULL_CHARGE = 60.0F;
    public AnimatedActor progressImage;
    public AnimatedActor backgroundImage;
    public AnimatedActor lockImage;
    public AnimatedActor getImage;
    public AssetLoader assets;
    /**
     * Starts at 0 and goes up in steps of one, so it stops at exactly 60; only the pause listener
     * and reloadCountdown set it back to 0.
     */
    public float charge;
    public int itemId;
    public ItemData itemData;
    public ShotController shooter;
    public Item5Action skillController;

    public CountdownItem(ShotController shooter) {
        this.shooter = shooter;
        itemId = 5;
        this.assets = AssetsHolder.getInstance().assets;
        this.assets.getFont("font/main.fnt");
        progressImage = new AnimatedActor(this.assets.getSprite("INGAMEitem3.png"));
        backgroundImage = new AnimatedActor(this.assets.getSprite("INGAMEitem3.png"));
        // Gray copy of the item sprite; drawItem draws it first, under progressImage.
        backgroundImage.setColor(Color.GRAY);
        lockImage = new AnimatedActor(this.assets.getSprite("INGAMElock.png"));
        lockImage.setTouchable(Touchable.disabled);
        lockImage.setScale(0.8F);
        lockImage.setY(-0.099999994F);
        lockImage.setX(0.5F);
        getImage = new AnimatedActor(this.assets.getSprite("get.png"));
        getImage.setTouchable(Touchable.disabled);
        getImage.setScale(0.25F);
        getImage.setX(0.48F);
        getImage.setY(-0.06F);
        skillController = new Item5Action(shooter, this);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onItemClicked();
            }
        });
        // Each event charges the item by one step until it is full
        PopEvents.listeners.add(new PopEvents.PopListener() {
            @Override
            public void handle(PopEvents.PopData data) {
                // Once the item is full, further events change nothing until the charge is reset.
                if (!(charge >= FULL_CHARGE)) {
                    ++charge;
                    progressImage.setProgress(charge / FULL_CHARGE);
                    // True only on the step that reaches the cap. For example, 59 to 60 plays the
                    // sound once, and later events fail the outer check.
                    if (charge >= FULL_CHARGE) {
                        SoundManager.getInstance().playEffect("sfx/notification.mp3");
                        // Calls the tutorial step's start only when the tutorial's item record is
                        // this item's id 5; the null check covers a tutorial with no item.
                        if (TutorialOverlay.getInstance().itemRecord != null && TutorialOverlay.getInstance().itemRecord.getId() == 5) {
                            TutorialOverlay.getInstance().currentStep.start();
                        }
                    }
                }
            }
        });
        // Same logic as the pop listener, so pop and progress events count toward the same 60.
        ProgressEvents.listeners.add(new ProgressEvents.ProgressListener() {
            @Override
            public void handle(ProgressEvents.ProgressData data) {
                if (!(charge >= FULL_CHARGE)) {
                    ++charge;
                    progressImage.setProgress(charge / FULL_CHARGE);
                    if (charge >= FULL_CHARGE) {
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
                // Empties the charge however full it was. Unlike the charge listeners, it calls
                // the tutorial step's start without waiting for a full item.
                charge = 0.0F;
                progressImage.setProgress(charge / FULL_CHARGE);
                if (TutorialOverlay.getInstance().itemRecord != null && TutorialOverlay.getInstance().itemRecord.getId() == 5) {
                    TutorialOverlay.getInstance().currentStep.start();
                }
            }
        });
        // The group takes the progress sprite's size, so clicks inside those bounds reach the
        // click listener.
        this.setWidth(this.progressImage.getWidth());
        this.setHeight(this.progressImage.getHeight());
        // get.png stays hidden until onItemClicked starts a use.
        this.getImage.setVisible(false);
    }

    /**
     * Draw order sets the layering: background, progress, lock, then the get image on top, all at
     * this group's x, y and scaleX.
     */
    public void drawItem(Batch batch) {
        this.backgroundImage.drawScaledAt(batch, this.getX(), this.getY(), this.getScaleX());
        this.progressImage.drawScaledAt(batch, this.getX(), this.getY(), this.getScaleX());
        this.lockImage.drawScaledAt(batch, this.getX(), this.getY(), this.getScaleX());
        this.getImage.drawScaledAt(batch, this.getX(), this.getY(), this.getScaleX());
    }

    public void onItemClicked() {
        // No use while the shooter cannot shoot, even at full charge.
        if (!shooter.canShoot) {
            return;
        }

        // Charge is not spent here, so it stays at 60 after a use.
        if (this.charge >= FULL_CHARGE) {
            this.getImage.setVisible(true);
            this.skillController.execute();
        }

    }

    public void onItemReleased() {
        this.getImage.setVisible(false);
        // Sets boosted back to the static aim-guide setting when the item is released.
        shooter.boosted = ShotController.aimGuideOn;
    }

    public void reloadCountdown() {
        // itemData starts null, so this read must happen before refreshCountdown dereferences it.
        itemData = GameManager.getInstance().getSkill(itemId);
        getImage.setVisible(false);
        this.charge = 0.0F;
        this.progressImage.setProgress(this.charge / FULL_CHARGE);
        this.refreshCountdown();
    }

    public void refreshCountdown() {
        // When locked, touch is disabled so clicks never reach onItemClicked, and the lock
        // replaces the progress image.
        if (!itemData.isUnlock) {
            setTouchable(Touchable.disabled);
            lockImage.setVisible(true);
            progressImage.setVisible(false);
        } else {
            setTouchable(Touchable.enabled);
            lockImage.setVisible(false);
            progressImage.setVisible(true);
        }
    }
}
