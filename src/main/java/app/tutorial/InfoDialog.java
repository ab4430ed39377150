package app.tutorial;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.quatelio.bunnybubble.config.bubbleConfig.BubbleConfigRecord;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;

import app.platform.Bounds;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.AnimatedActor;
import app.ui.ClickableActor;
import app.ui.ShadowedLabel;
import f.b.a.v.a.e_2;

/**
 * Dialog is built once. showObstacleInfo and showItemInfo change its texts and icon for each use.
 */
public class InfoDialog extends e_2 {
    public f.b.a.v.a.i.g_2.a labelStyle;

    public AnimatedActor frame;
    public AnimatedActor overlay;
    public ClickableActor closeButton;
    public ShadowedLabel titleLabel;
    public ShadowedLabel descriptionLabel;
    public AnimatedActor background;
    public AnimatedActor itemIcon;

    public TutorialOverlay tutorial;
    public AssetLoader assets;
    /**
     * overlay, both labels and closeButton are placed from frame's values, and descriptionLabel
     * also reads overlay. Build and place frame and overlay before the others.
     */
    public InfoDialog(TutorialOverlay tutorial) {
        this.tutorial = tutorial;
        assets = AssetsHolder.getInstance().assets;
        labelStyle = new f.b.a.v.a.i.g_2.a(assets.getFont("font/main.fnt"), f.b.a.q.b.e);
        background = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        background.u0(720 * 0.01f);
        background.f0(Bounds.getViewScale());
        frame = new AnimatedActor(assets.getSprite("dialog.png"));
        frame.v0(3.6f - frame.I() / 2);
        frame.w0(Bounds.getViewScale() / 2 - frame.y() / 2);
        overlay = new AnimatedActor(assets.getSprite("dialogOverlay.png"));
        overlay.v0(3.6f - overlay.I() / 2);
        overlay.w0(frame.L() + frame.y() / 2 - overlay.y() / 2);
        titleLabel = new ShadowedLabel("CHUONG NGAI MOI", labelStyle);
        titleLabel.G0(0.01f);
        titleLabel.u0(frame.I());
        titleLabel.f0(2.0f);
        titleLabel.E0(1);
        titleLabel.v0(frame.J());
        titleLabel.w0(frame.L() + frame.y() - titleLabel.y() * 1.1f);
        closeButton = new ClickableActor(assets.getSprite("btnClose.png"));
        closeButton.v0(frame.J() + frame.I() / 2 - closeButton.I() / 2);
        closeButton.w0(frame.L() + closeButton.y() * 1.0f);
        descriptionLabel = new ShadowedLabel("DA", labelStyle);
        descriptionLabel.G0(0.0069999998f);
        descriptionLabel.u0(frame.I());
        descriptionLabel.f0(2.5f);
        descriptionLabel.E0(1);
        descriptionLabel.v0(frame.J());
        descriptionLabel.w0(overlay.L() + overlay.y() - descriptionLabel.y() / 1.5f);
        itemIcon = new AnimatedActor(assets.getSprite("INGAMEitem1.png"));
        itemIcon.n0(1.5f);
        itemIcon.v0(3.6f - itemIcon.I() * 1.5f / 2);
        // The 1.5 here matches the n0(1.5f) call above. The v0 value plus I() * 1.5 / 2 equals
        // 3.6, so change both together.
        itemIcon.w0(Bounds.getViewScale() / 2 - itemIcon.y() * 1.2f);

        closeButton.m(new f.b.a.v.a.j.c(){
            @Override
            public void l(InputEvent event, float x, float y) {
                // The current step handles the click before the dialog is hidden.
                // tutorial.currentStep must be set.
                tutorial.currentStep.start();
                hideDialog();
            }
        });

        z0(background);
        z0(frame);
        z0(overlay);
        z0(descriptionLabel);
        z0(itemIcon);
        z0(titleLabel);
        z0(closeButton);
    }
    public void hideDialog() {
        t0(false);
    }
    public void showDialog() {
        t0(true);
    }
    public void showObstacleInfo(BubbleConfigRecord bubble) {
        // tutorial.localizer is null until refreshForLevel runs, so call this method only after
        // that.
        descriptionLabel.J0(tutorial.localizer.e(bubble.getName()));
        titleLabel.J0(tutorial.localizer.e("txt_new_obstacle"));
        // Ids without a case leave itemIcon on its previous region while the texts still change.
        switch (bubble.getId()) {
            case 2: itemIcon.setRegion(assets.getSprite("BALLbbGlass.png"));  break;
            case 3: itemIcon.setRegion(assets.getSprite("BALLbbRock.png"));   break;
            case 5: itemIcon.setRegion(assets.getSprite("BALLbbIce.png"));    break;
            case 6: itemIcon.setRegion(assets.getSprite("BALLbbWood1.png"));  break;
            case 7: itemIcon.setRegion(assets.getSprite("BALLbbWood2.png"));  break;
            case 8: itemIcon.setRegion(assets.getSprite("BALLbbWood3.png"));  break;
            case 9: itemIcon.setRegion(assets.getSprite("INGAMEbbBomb.png")); break;
            case 10: itemIcon.setRegion(assets.getSprite("INGAMEbbElectric.png")); break;
            case 11: itemIcon.setRegion(assets.getSprite("BALLbbSpike.png"));  break;
            case 12: itemIcon.setRegion(assets.getSprite("INGAMEbbChange.png")); break;
        }
    }
    public void showItemInfo(ItemConfigRecord item) {
        // Example: img "item1" gives "INGAMEitem1.png", the icon set in the constructor.
        itemIcon.setRegion(assets.getSprite("INGAME" + item.getImg() + ".png"));
        descriptionLabel.J0(tutorial.localizer.e(item.getName()));
        titleLabel.J0(tutorial.localizer.e("txt_new_item"));
    }
}
