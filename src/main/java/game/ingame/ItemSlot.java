/*
 * Shows one booster item with a stock count as a slot made of icon, count, lock, plus and get
 * images, and runs its ItemAction when used. A GameManager listener on the item's skills key
 * replaces itemData and calls refreshState when notified; reloadItem does the same read directly,
 * and one of them must run before any click or refresh. A click with stock runs the skill and
 * hides the count until onItemReleased. Without stock, the click opens the buy-booster dialog.
 */
package game.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.ItemData;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.bubble.action.ShotController;
import app.config.ConfigManager;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.dialog.DialogManager;
import app.model.stat.BoosterPayload;
import app.player.data.DataKeys;
import app.player.data.GameManager;
import app.player.data.ValueObserver;
import app.stage.ItemAction;
import app.tutorial.TutorialOverlay;
import app.ui.AnimatedActor;
import app.ui.ClickableActor;
import app.ui.ShadowedLabel;

public class ItemSlot extends Group {
    public int itemId;
    public ItemData itemData;
    public Label.LabelStyle labelStyle;
    public AssetLoader assets;
    public ClickableActor iconImage;
    public AnimatedActor background;
    public ShadowedLabel countLabel;
    public AnimatedActor lockImage;
    public AnimatedActor plusImage;
    public AnimatedActor getImage;
    public ShotController shooter;
    public ItemAction skillController;

    public ItemSlot(ShotController shooter, int itemId) {
        this.itemId = itemId;
        this.shooter = shooter;
        assets = AssetsHolder.getInstance().assets;
        labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);
        // The icon sprite name is "INGAME" plus the config record's image name, so itemId must
        // have a record in the item config.
        ItemConfigRecord record = ConfigManager.getInstance().itemConfig.findRecordById(itemId);
        iconImage = new ClickableActor(assets.getSprite("INGAME" + record.getImg() + ".png"));
        background = new AnimatedActor(assets.getSprite("INGAMEitemBg.png"));
        background.setTouchable(Touchable.disabled);
        background.setX(0.45F);
        background.setY(-0.099999994F);
        countLabel = new ShadowedLabel("99", labelStyle);
        countLabel.setFontScale(0.0045F);
        countLabel.setTouchable(Touchable.disabled);
        countLabel.setAlignment(Align.center);
        countLabel.setY(-0.38F);
        countLabel.setX(0.28F);
        lockImage = new AnimatedActor(assets.getSprite("INGAMElock.png"));
        lockImage.setTouchable(Touchable.disabled);
        lockImage.setScale(0.8F);
        lockImage.setY(-0.099999994F);
        lockImage.setX(0.5F);
        plusImage = new AnimatedActor(assets.getSprite("INGAMEbtnPlus.png"));
        plusImage.setTouchable(Touchable.disabled);
        plusImage.setScale(0.5F);
        plusImage.setY(-0.089999996F);
        plusImage.setX(0.47F);
        getImage = new AnimatedActor(assets.getSprite("get.png"));
        getImage.setTouchable(Touchable.disabled);
        getImage.setScale(0.25F);
        getImage.setX(0.48F);
        getImage.setY(-0.06F);
        skillController = ItemAction.create(itemId, shooter, this);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ItemSlot.this.onSlotClicked();
            }
        });
        // The key is "skills/" plus DataKeys.toKey(itemId). Each notified value is cast to
        // ItemData, so that key must hold an ItemData.
        GameManager.getInstance().addListener("skills/" + DataKeys.toKey(itemId), new ValueObserver.ValueListener() {
            @Override
            public void invoke(Object o) {
                itemData = (ItemData) o;
                refreshState();
            }
        });
        // The group takes the icon's size, so clicks inside those bounds reach the click listener.
        this.setWidth(this.iconImage.getWidth());
        this.setHeight(this.iconImage.getHeight());
        // Only countLabel is added as a child; the other images are drawn by drawSlot at this
        // group's values.
        this.addActor(this.countLabel);
    }

    public void drawSlot(Batch batch) {
        iconImage.drawScaledAt(batch, getX(), getY(), getScaleX());
        background.drawScaledAt(batch, getX(), getY(), getScaleX());
        lockImage.drawScaledAt(batch, getX(), getY(), getScaleX());
        plusImage.drawScaledAt(batch, getX(), getY(), getScaleX());
        getImage.drawScaledAt(batch, getX(), getY(), getScaleX());
    }

    public void refreshLock() {
        // Reads itemRecord without a check, so call it only while the tutorial has an item record.
        // For this slot's item, it shows the count and background and hides the plus.
        if (TutorialOverlay.getInstance().itemRecord.getId() == itemId) {
            background.setVisible(true);
            countLabel.setVisible(true);
            plusImage.setVisible(false);
        }
    }

    public void onSlotClicked() {
        // No use and no purchase while the shooter cannot shoot.
        if (!shooter.canShoot)
            return;
        // Out of stock: offer to buy more instead of using the item
        if (itemData.remain <= 0 ) {
            BoosterPayload data = new BoosterPayload();
            // The dialog payload carries this item's id as its value.
            data.value = itemId;
            DialogManager.getInstance().showDialogWith(DialogIndex.BuyBoosterDialog, data);
        } else {
            // Hides count and background before running the skill; onItemReleased shows them
            // again.
            getImage.setVisible(true);
            countLabel.setVisible(false);
            background.setVisible(false);
            // The stock count is not lowered here; in this class itemData changes only through the
            // GameManager listener or reloadItem.
            skillController.execute();
        }
    }

    /**
     * Uses the item as a click does, without the stock check: the tutorial step calls it when its
     * cursor over this slot is touched, and the stage takes nothing in the item's own tutorial.
     */
    public void activate() {
        getImage.setVisible(true);
        countLabel.setVisible(false);
        background.setVisible(false);
        skillController.execute();
    }

    public void onItemReleased() {
        getImage.setVisible(false);
        countLabel.setVisible(true);
        background.setVisible(true);
        // Sets the shooter's boosted flag back to the static aim-guide setting, as CountdownItem
        // does on release.
        shooter.boosted = ShotController.aimGuideOn;
    }

    public void reloadItem() {
        // itemData is read here before refreshState, which dereferences remain and isUnlock.
        itemData = GameManager.getInstance().getSkill(itemId);
        getImage.setVisible(false);
        refreshState();
    }

    public void refreshState() {
        // The text is set even when locked, so the label is already current when it becomes
        // visible.
        countLabel.setText(itemData.remain);
        // Resets the color first so an unlocked item does not keep the gray tint from an earlier
        // locked state.
        iconImage.setColor(Color.WHITE);
        if (!itemData.isUnlock) {
            // When locked, no touch reaches onSlotClicked, and the lock replaces all stock images.
            setTouchable(Touchable.disabled);
            plusImage.setVisible(false);
            background.setVisible(false);
            lockImage.setVisible(true);
            countLabel.setVisible(false);
            iconImage.setColor(Color.GRAY);
        } else {
            setTouchable(Touchable.enabled);
            lockImage.setVisible(false);
            // Zero stock swaps the count for the plus image; any other value, negatives included,
            // shows the count.
            if (itemData.remain == 0) {
                background.setVisible(false);
                countLabel.setVisible(false);
                plusImage.setVisible(true);
            } else {
                background.setVisible(true);
                countLabel.setVisible(true);
                plusImage.setVisible(false);
            }
        }
    }
}
