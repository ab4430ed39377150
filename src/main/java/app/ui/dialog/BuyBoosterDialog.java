/*
 * Shows one booster for purchase, with coins or with a rewarded ad, and the same actors are built
 * once and refilled each time the dialog opens. onOpen looks up the item record from the payload,
 * fills the labels and the image, then resetLayout puts the panels at zero scale or transparent
 * with the buttons disabled before playOpenAnimation grows them back. The coin path calls
 * GameManager.buySkill and the ad path calls addSkillRemain. Those two paths, the close button and
 * onClose all end in playCloseAnimation, which asks the manager to hide the dialog once the
 * background has shrunk.
 */
package app.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Bounds;
import app.config.ConfigManager;
import app.player.data.GameManager;
import app.player.data.ValueObserver.ValueListener;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.model.stat.BoosterPayload;
import app.core.AdBridge;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ShadowedLabel;
import app.ui.screen.CoinBar;

/**
 * Offers one booster for coins or for a rewarded ad. boosterRecord stays null until onOpen
 * runs, and the gold listener and purchase check both guard against that.
 */
public class BuyBoosterDialog extends BaseDialog {
    /**
     * Holds the SequenceAction that sets the timing for both opening and closing. The other actors
     * get their own actions, which run alongside it.
     */
    public EffectActor background;
    public EffectActor titleImage;
    public EffectActor overlay;
    public ShadowedLabel descriptionLabel;
    /**
     * Set by onOpen from the item config and read by the labels, the price colouring and both
     * purchase paths.
     */
    public ItemConfigRecord boosterRecord;
    public I18NBundle bundle;
    /**
     * Groups the text labels so that one fade action on the group shows or hides all of them
     * together.
     */
    public Group container;
    public ButtonActor closeButton;
    public EffectActor itemImage;
    public ShadowedLabel nameLabel;
    public ShadowedLabel amountLabel;
    public ButtonActor buyButton;
    public ButtonActor adsButton;
    public Image coinIcon;
    public ShadowedLabel buyLabel;
    public ShadowedLabel priceLabel;
    public EffectActor adsIcon;
    public ShadowedLabel adsCountLabel;
    /**
     * Added before every other actor, so it is drawn beneath the background and the rest of the
     * dialog.
     */
    public CoinBar coinBar;

    public BuyBoosterDialog(DialogManager dialogManager) {
        super(dialogManager);
        this.bundle = assets.getBundle();
        this.container = new Group();
        BitmapFont font = assets.getFont("font/main.fnt");
        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        this.background = new EffectActor(assets.getSprite("dialog.png"));
        // Places the background so its horizontal centre sits at x = 360. Its vertical centre is
        // at half the view height.
        this.background.setX(360.0F - this.background.getWidth() / 2.0F);
        this.background.setY(Bounds.getViewHeight() / 2.0F - this.background.getHeight() / 2.0F);
        ActorUtil.centerOrigin(this.background);
        this.titleImage = new EffectActor(assets.getSprite("tittleBuyBooster.png"));
        this.titleImage.setX(ActorUtil.horizontalOffset(this.titleImage.getWidth()));
        this.titleImage.setY(Bounds.getViewHeight() / 2.0F + 280.0F);
        ActorUtil.centerOrigin(this.titleImage);
        this.overlay = new EffectActor(assets.getSprite("settingOverlay.png"));
        this.overlay.setX(ActorUtil.horizontalOffset(this.overlay.getWidth()));
        this.overlay.setY(Bounds.getViewHeight() / 2.0F - 150.0F);
        ActorUtil.centerOrigin(this.overlay);
        this.closeButton = new ButtonActor(assets.getSprite("btnClose.png"));
        this.closeButton.setX(582.0F);
        this.closeButton.setY(Bounds.getViewHeight() / 2.0F + 200.0F);
        ActorUtil.centerOrigin(this.closeButton);
        this.nameLabel = new ShadowedLabel("HAMMER", style);
        this.nameLabel.setFontScale(0.8F);
        this.nameLabel.setX(ActorUtil.horizontalOffset(this.nameLabel.getWidth()));
        this.nameLabel.setY(Bounds.getViewHeight() / 2.0F + 180.0F);
        this.nameLabel.setAlignment(Align.center);
        this.itemImage = new EffectActor(assets.getSprite("INGAMEitem1.png"));
        this.itemImage.setX(ActorUtil.horizontalOffset(this.itemImage.getWidth()));
        this.itemImage.setY(Bounds.getViewHeight() / 2.0F + 20.0F);
        ActorUtil.centerOrigin(this.itemImage);
        this.itemImage.setScale(1.7F);
        this.descriptionLabel = new ShadowedLabel("Break one cell", style);
        this.descriptionLabel.setFontScale(0.6F);
        this.descriptionLabel.setAlignment(Align.center);
        this.descriptionLabel.setX(ActorUtil.horizontalOffset(this.descriptionLabel.getWidth()));
        this.descriptionLabel.setY(Bounds.getViewHeight() / 2.0F - 40.0F);
        this.amountLabel = new ShadowedLabel("x3", style);
        this.amountLabel.setFontScale(1.0F);
        this.amountLabel.setX(ActorUtil.horizontalOffset(this.amountLabel.getWidth()) + 50.0F);
        this.amountLabel.setY(Bounds.getViewHeight() / 2.0F + 40.0F);
        this.buyButton = new ButtonActor(assets.getSprite("btBlue.png"));
        // The buy button sits left of the centred position and the ads button sits right of it.
        // For a width of 200, buy starts at offset − 105.26 and ends at offset − 5.26, while ads
        // starts at offset + 100, which leaves the pair nearly symmetric about the centre line.
        this.buyButton.setX(ActorUtil.horizontalOffset(this.buyButton.getWidth()) - this.buyButton.getWidth() / 1.9F);
        this.buyButton.setY(Bounds.getViewHeight() / 2.0F - 240.0F);
        this.adsButton = new ButtonActor(assets.getSprite("btBlue.png"));
        this.adsButton.setX(ActorUtil.horizontalOffset(this.adsButton.getWidth()) + this.adsButton.getWidth() * 0.5F);
        this.adsButton.setY(Bounds.getViewHeight() / 2.0F - 240.0F);
        this.coinIcon = new EffectActor(assets.getSprite("INGAMEcoin.png"));
        // Uses 0.6 of the icon width because of the 0.6 scale set next. With the default origin,
        // the scaled icon's right edge then ends 20 units left of the buy button's centre.
        this.coinIcon.setX(this.buyButton.getX() + this.buyButton.getWidth() / 2.0F - 20.0F - this.coinIcon.getWidth() * 0.6F);
        this.coinIcon.setScale(0.6F);
        this.coinIcon.setY(this.buyButton.getY() + 20.0F);
        // The icon is added after buyButton, so it lies on top of it. Disabling hits lets taps on
        // the icon fall through to the button underneath.
        this.coinIcon.setTouchable(Touchable.disabled);
        this.buyLabel = new ShadowedLabel("BUY", style);
        this.buyLabel.setFontScale(0.55F);
        this.buyLabel.setX(this.buyButton.getX() + 20.0F);
        this.buyLabel.setY(this.buyButton.getY() + 60.0F);
        this.buyLabel.setTouchable(Touchable.disabled);
        this.priceLabel = new ShadowedLabel("300", style);
        this.priceLabel.setFontScale(0.7F);
        this.priceLabel.setX(this.buyButton.getX() + this.buyButton.getWidth() / 2.0F - 10.0F);
        this.priceLabel.setY(this.buyButton.getY() + 65.0F);
        this.priceLabel.setTouchable(Touchable.disabled);
        this.adsIcon = new EffectActor(assets.getSprite("ads.png"));
        this.adsIcon.setX(this.adsButton.getX() + this.adsIcon.getWidth() / 1.5F);
        this.adsIcon.setY(this.adsButton.getY() + this.adsButton.getHeight() / 2.0F - this.adsIcon.getHeight() / 2.0F);
        this.adsCountLabel = new ShadowedLabel("2", style);
        this.adsCountLabel.setFontScale(0.7F);
        this.adsCountLabel.setTouchable(Touchable.disabled);
        this.adsCountLabel.setX(this.adsButton.getX() + this.adsIcon.getWidth() * 2.1F);
        this.adsCountLabel.setY(this.adsButton.getY() + 65.0F);
        this.adsCountLabel.setAlignment(Align.center);
        this.adsCountLabel.setDebug(false);
        // The container is added last, so these labels draw above both buttons, and they fade in
        // and out with it rather than scaling.
        this.container.addActor(this.priceLabel);
        this.container.addActor(this.amountLabel);
        this.container.addActor(this.descriptionLabel);
        this.container.addActor(this.nameLabel);
        this.container.addActor(this.adsCountLabel);
        // The order of the addActor calls is the draw order, back to front.
        this.coinBar = new CoinBar();
        this.addActor(this.coinBar);
        this.addActor(this.background);
        this.addActor(this.overlay);
        this.addActor(this.titleImage);
        this.addActor(this.closeButton);
        this.addActor(this.itemImage);
        this.addActor(this.buyButton);
        this.addActor(this.adsButton);
        this.addActor(this.adsIcon);
        this.addActor(this.coinIcon);
        this.addActor(this.container);
        ActorUtil.centerOrigin(this.buyButton);
        ActorUtil.centerOrigin(this.adsButton);
        // Recolours the price whenever the "gold" value changes, so coins earned or spent
        // elsewhere show up while the dialog is open. The value must be an Integer, or the cast
        // throws ClassCastException.
        GameManager.getInstance().addListener("gold", new ValueListener() {
            @Override
            public void invoke(Object value) {
                int gold = (Integer) value;
                BuyBoosterDialog.this.updatePriceColor(gold);
            }
        });
        this.buyButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // buyBooster performs the purchase. The dialog closes only when
                // buySkill succeeds; otherwise it stays open with no sound.
                if (BuyBoosterDialog.this.buyBooster()) {
                    SoundManager.getInstance().playEffect("sfx/purchase.mp3");
                    BuyBoosterDialog.this.playCloseAnimation();
                }
            }
        });
        // showRewardAd receives two callbacks. The first adds amountPerAds of the booster to the
        // player's stock, plays the purchase sound and closes the dialog. The second is empty, so
        // when it runs the dialog stays open and the buttons keep working.
        this.adsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                AdBridge.showRewardAd(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        GameManager.getInstance().addSkillRemain(BuyBoosterDialog.this.boosterRecord.getId(), BuyBoosterDialog.this.boosterRecord.getAmountPerAds());
                        SoundManager.getInstance().playEffect("sfx/purchase.mp3");
                        BuyBoosterDialog.this.playCloseAnimation();
                    }
                }, new CallbackAction.Callback() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        // Plays the cancel sound and closes without any purchase. onClose does the same.
        this.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
                BuyBoosterDialog.this.playCloseAnimation();
            }
        });
    }

    @Override
    public void onClose() {
        SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
        this.playCloseAnimation();
    }

    // Fills the dialog from the given item data and starts the open animation.
    @Override
    public void onOpen(DialogData data) {
        this.coinBar.refreshPlusButton();
        // The payload must be a BoosterPayload, or the cast throws ClassCastException. Its value
        // is the item id looked up next.
        BoosterPayload boosterData = (BoosterPayload) data;
        this.boosterRecord = ConfigManager.getInstance().itemConfig.findRecordById(boosterData.value);
        this.amountLabel.setText("x" + this.boosterRecord.getAmountPerBuy());
        this.priceLabel.setText(this.boosterRecord.getPrice());
        // Colours the price against the current gold once the record is known. The gold listener
        // handles any later changes.
        this.updatePriceColor(GameManager.getInstance().getGold());
        this.nameLabel.setText(this.bundle.get(this.boosterRecord.getName()));
        this.descriptionLabel.setText(this.bundle.get(this.boosterRecord.getDescription()));
        // The sprite name is built from the record's image key. For example, "item1" gives
        // "INGAMEitem1.png".
        this.itemImage.setRegion(assets.getSprite("INGAME" + this.boosterRecord.getImg() + ".png"));
        // Gives a leading space and a plus sign, so an amountPerAds of 2 shows as " +2".
        this.adsCountLabel.setText(" +" + this.boosterRecord.getAmountPerAds());
        // resetLayout must run before playOpenAnimation, because it sets the zero scales and
        // transparency that the animation brings back to full.
        this.resetLayout();
        this.playOpenAnimation();
    }

    /**
     * Turns the price white when the player can afford it and red otherwise. For a price of 300,
     * gold 300 gives white and gold 299 gives red. With no record loaded, the colour is left
     * unchanged.
     */
    public final void updatePriceColor(int gold) {
        if (this.boosterRecord != null) {
            if (gold >= this.boosterRecord.getPrice()) {
                this.priceLabel.setColor(Color.WHITE);
            } else {
                this.priceLabel.setColor(Color.RED);
            }
        }

    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.BuyBoosterDialog;
    }

    /**
     * Sets closing and disables all three buttons before the 0.2s shrink starts, so a second tap
     * during the animation cannot buy again or start a second close.
     */
    public final void playCloseAnimation() {
        this.closing = true;
        this.buyButton.setTouchable(Touchable.disabled);
        this.adsButton.setTouchable(Touchable.disabled);
        this.closeButton.setTouchable(Touchable.disabled);
        // The actions run in order, so hideDialog runs only after the background has finished
        // shrinking, by which time the 0.1s fades are done.
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // Hands this dialog's index to the manager. That is the only place the closing
                // path actually removes the dialog.
                BuyBoosterDialog.this.manager.hideDialog(BuyBoosterDialog.this.getDialogIndex());
            }
        }, 0.0F));
        // These scales and fades are separate actions that start at the same moment as the
        // background sequence. Each of them is no longer than the background's 0.2s shrink.
        this.titleImage.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
        this.overlay.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
        this.closeButton.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
        this.buyButton.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
        this.adsButton.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
        this.itemImage.addAction(Actions.fadeOut(0.1F));
        this.coinIcon.addAction(Actions.fadeOut(0.1F));
        this.adsIcon.addAction(Actions.fadeOut(0.1F));
        this.container.addAction(Actions.fadeOut(0.1F));
        this.background.addAction(sequence);
    }

    /**
     * Chooses between a two-button layout and a single centred buy button, depending on whether
     * AdBridge reports an ad as ready. It then returns every animated actor to its starting state
     * for playOpenAnimation.
     */
    public final void resetLayout() {
        if (AdBridge.isAdReady()) {
            this.adsButton.setVisible(true);
            this.adsCountLabel.setVisible(true);
            this.adsIcon.setVisible(true);
            this.buyButton.setX(ActorUtil.horizontalOffset(this.buyButton.getWidth()) - this.buyButton.getWidth() / 1.9F);
        } else {
            this.adsButton.setVisible(false);
            this.adsCountLabel.setVisible(false);
            this.adsIcon.setVisible(false);
            // With no ad available, the ads widgets are hidden and the buy button moves to the
            // centred offset with no shift.
            this.buyButton.setX(ActorUtil.horizontalOffset(this.buyButton.getWidth()));
        }

        // Uses the same formulas as the constructor, so the coin icon and the price follow the buy
        // button's new x in either layout.
        this.coinIcon.setX(this.buyButton.getX() + this.buyButton.getWidth() / 2.0F - 20.0F - this.coinIcon.getWidth() * 0.6F);
        this.priceLabel.setX(this.buyButton.getX() + this.buyButton.getWidth() / 2.0F - 10.0F);
        // The buttons stay disabled until the last step of playOpenAnimation turns them back on.
        this.buyButton.setTouchable(Touchable.disabled);
        this.adsButton.setTouchable(Touchable.disabled);
        this.closeButton.setTouchable(Touchable.disabled);
        this.background.setScale(0.0F, 0.0F);
        this.titleImage.setScale(0.0F, 0.0F);
        this.overlay.setScale(0.0F, 0.0F);
        this.closeButton.setScale(0.0F, 0.0F);
        this.buyButton.setScale(0.0F, 0.0F);
        this.adsButton.setScale(0.0F, 0.0F);
        // Zero-length fade actions: the alpha becomes 0 on the actors' next act, not immediately.
        this.itemImage.addAction(Actions.fadeOut(0.0F));
        this.coinIcon.addAction(Actions.fadeOut(0.0F));
        this.adsIcon.addAction(Actions.fadeOut(0.0F));
        this.container.addAction(Actions.fadeOut(0.0F));
    }

    // Tries to buy the booster; true when the purchase went through.
    public final boolean buyBooster() {
        // Returns false without calling GameManager when no record is loaded. Otherwise it returns
        // buySkill's result for the record id.
        return this.boosterRecord != null ? GameManager.getInstance().buySkill(this.boosterRecord.getId()) : false;
    }

    /**
     * Grows the background to full size over 0.3s. The first callback then starts the other
     * panels' 0.3s scale-ups and the 0.2s fade-ins. The final step re-enables the three buttons
     * and clears closing, which ends the locked period that resetLayout began.
     */
    public final void playOpenAnimation() {
        SequenceAction sequence = new SequenceAction();
        sequence.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                BuyBoosterDialog.this.titleImage.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
                BuyBoosterDialog.this.overlay.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
                BuyBoosterDialog.this.closeButton.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
                BuyBoosterDialog.this.buyButton.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
                BuyBoosterDialog.this.adsButton.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
                BuyBoosterDialog.this.itemImage.addAction(Actions.fadeIn(0.2F));
                BuyBoosterDialog.this.coinIcon.addAction(Actions.fadeIn(0.2F));
                BuyBoosterDialog.this.adsIcon.addAction(Actions.fadeIn(0.2F));
                BuyBoosterDialog.this.container.addAction(Actions.fadeIn(0.2F));
            }
        }, 0.3F));
        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                BuyBoosterDialog.this.buyButton.setTouchable(Touchable.enabled);
                BuyBoosterDialog.this.adsButton.setTouchable(Touchable.enabled);
                BuyBoosterDialog.this.closeButton.setTouchable(Touchable.enabled);
                BuyBoosterDialog.this.closing = false;
            }
        }, 0.0F));
        this.background.addAction(sequence);
    }
}
