package game.ingame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.ItemData;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.bubble.action.ShotController;
import app.config.ConfigManager;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.dialog.DialogManager;
import app.model.stat.Level;
import app.player.data.DataKeys;
import app.player.data.GameManager;
import app.player.data.ValueObserver;
import app.stage.Stage;
import app.tutorial.TutorialOverlay;
import app.ui.AnimatedActor;
import app.ui.ClickableActor;
import app.ui.ShadowedLabel;

/**
 * Button for one item id. It keeps itemData in sync through the "skills/" listener and shows a
 * lock, plus or count state to match.
 */
public class ItemSlot extends f.b.a.v.a.e_2 {
    public int itemId;
    public ItemData itemData;
    public f.b.a.v.a.i.g_2.a labelStyle;
    public AssetLoader assets;
    public ClickableActor iconImage;
    public AnimatedActor background;
    public ShadowedLabel countLabel;
    public AnimatedActor lockImage;
    public AnimatedActor plusImage;
    public AnimatedActor getImage;
    public ShotController callback;
    public Stage skillController;

    public ItemSlot(ShotController callback, int itemId) {
        this.itemId = itemId;
        this.callback = callback;
        assets = AssetsHolder.getInstance().assets;
        labelStyle = new f.b.a.v.a.i.g_2.a(assets.getFont("font/main.fnt"), f.b.a.q.b.e);
        // The record is used without a check, so an id with no config record fails here.
        ItemConfigRecord record = ConfigManager.getInstance().itemConfig.findRecordById(itemId);
        iconImage = new ClickableActor(assets.getSprite("INGAME" + record.getImg() + ".png"));
        background = new AnimatedActor(assets.getSprite("INGAMEitemBg.png"));
        background.s0(Touchable.disabled);
        background.v0(0.45F);
        background.w0(-0.099999994F);
        countLabel = new ShadowedLabel("99", labelStyle);
        countLabel.G0(0.0045F);
        countLabel.s0(Touchable.disabled);
        countLabel.E0(1);
        countLabel.w0(-0.38F);
        countLabel.v0(0.28F);
        lockImage = new AnimatedActor(assets.getSprite("INGAMElock.png"));
        lockImage.s0(Touchable.disabled);
        lockImage.n0(0.8F);
        lockImage.w0(-0.099999994F);
        lockImage.v0(0.5F);
        plusImage = new AnimatedActor(assets.getSprite("INGAMEbtnPlus.png"));
        plusImage.s0(Touchable.disabled);
        plusImage.n0(0.5F);
        plusImage.w0(-0.089999996F);
        plusImage.v0(0.47F);
        getImage = new AnimatedActor(assets.getSprite("get.png"));
        getImage.s0(Touchable.disabled);
        getImage.n0(0.25F);
        getImage.v0(0.48F);
        getImage.w0(-0.06F);
        skillController = Stage.create(itemId, callback, this);
        m(new f.b.a.v.a.j.c() {
            @Override
            public void l(InputEvent event, float x, float y) {
                ItemSlot.this.onSlotClicked();
            }
        });
        // Until this listener fires or reloadItem runs, itemData is null, and onSlotClicked and
        // refreshState dereference it.
        GameManager.getInstance().addListener("skills/" + DataKeys.toKey(itemId), new ValueObserver.ValueListener() {
            @Override
            public void invoke(Object o) {
                itemData = (ItemData) o;
                refreshState();
            }
        });
        this.u0(this.iconImage.I());
        this.f0(this.iconImage.y());
        // Only countLabel is added as a child; the other images are drawn by drawChildren at this
        // group's values.
        this.z0(this.countLabel);
    }

    /**
     * Drawn in this order, so later images cover earlier ones.
     */
    public void drawChildren(f.b.a.q.n.a batch) {
        iconImage.drawScaledAt(batch, J(), L(), E());
        background.drawScaledAt(batch, J(), L(), E());
        lockImage.drawScaledAt(batch, J(), L(), E());
        plusImage.drawScaledAt(batch, J(), L(), E());
        getImage.drawScaledAt(batch, J(), L(), E());
    }

    public void refreshLock() {
        // Assumes the tutorial itemRecord is not null; CountdownItem checks for that first.
        if (TutorialOverlay.getInstance().itemRecord.getId() == itemId) {
            background.t0(true);
            countLabel.t0(true);
            plusImage.t0(false);
        }
    }

    public void onSlotClicked() {
        // Clicks are ignored while the shot controller cannot shoot.
        if (!callback.canShoot)
            return;
        // Out of stock: offer to buy more instead of using the item
        if (itemData.remain <= 0 ) {
            Level data = new Level();
            data.value = itemId;
            DialogManager.getInstance().showDialogWith(DialogIndex.BuyBoosterDialog, data);
        } else {
            // Hides count and background before running the skill; onBoosterBought shows them
            // again.
            getImage.t0(true);
            countLabel.t0(false);
            background.t0(false);
            skillController.execute();
        }
    }

    /**
     * Uses the item as a click does, without the stock check: the tutorial step calls it when its
     * cursor over this slot is touched, and the stage takes nothing in the item's own tutorial.
     */
    public void activate() {
        getImage.t0(true);
        countLabel.t0(false);
        background.t0(false);
        skillController.execute();
    }

    public void onBoosterBought() {
        getImage.t0(false);
        countLabel.t0(true);
        background.t0(true);
        callback.boosted = ShotController.wasMoving;
    }

    public void reloadItem() {
        itemData = GameManager.getInstance().getSkill(itemId);
        getImage.t0(false);
        refreshState();
    }

    public void refreshState() {
        countLabel.K0(itemData.remain);
        // The icon color is reset first so that unlocking undoes the tint set for the locked
        // state.
        iconImage.d0(f.b.a.q.b.e);
        if (!itemData.isUnlock) {
            s0(Touchable.disabled);
            plusImage.t0(false);
            background.t0(false);
            lockImage.t0(true);
            countLabel.t0(false);
            iconImage.d0(f.b.a.q.b.g);
        } else {
            s0(Touchable.enabled);
            lockImage.t0(false);
            if (itemData.remain == 0) {
                background.t0(false);
                countLabel.t0(false);
                plusImage.t0(true);
            } else {
                background.t0(true);
                countLabel.t0(true);
                plusImage.t0(false);
            }
        }
    }
}
