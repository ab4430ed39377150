/*
 * Builds the full-screen popup that announces a new obstacle or item. The constructor takes the
 * font and sprites from the shared asset loader and lays everything out in world units around the
 * horizontal centre 3.6. Font scales of 0.01 and about 0.007 shrink the pixel font to that scale.
 * showObstacleInfo and showItemInfo fill the labels and icon, showDialog and hideDialog toggle the
 * whole group, and the close button starts the overlay's current step.
 */
package app.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quatelio.bunnybubble.config.bubbleConfig.BubbleConfigRecord;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;

import app.platform.Bounds;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.AnimatedActor;
import app.ui.ClickableActor;
import app.ui.ShadowedLabel;

public class InfoDialog extends Group {
    public Label.LabelStyle labelStyle;

    public AnimatedActor frame;
    public AnimatedActor overlay;
    public ClickableActor closeButton;
    public ShadowedLabel titleLabel;
    public ShadowedLabel descriptionLabel;
    public AnimatedActor background;
    public AnimatedActor itemIcon;

    /**
     * Back-reference that supplies the localizer and the step that the close button starts.
     */
    public TutorialOverlay tutorial;
    public AssetLoader assets;
    public InfoDialog(TutorialOverlay tutorial) {
        this.tutorial = tutorial;
        assets = AssetsHolder.getInstance().assets;
        labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);
        background = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        // 720 * 0.01 = 7.2, the full world width, so the background sprite spans the whole screen
        // behind the frame.
        background.setWidth(720 * 0.01f);
        background.setHeight(Bounds.getWorldHeight());
        frame = new AnimatedActor(assets.getSprite("dialog.png"));
        frame.setX(3.6f - frame.getWidth() / 2);
        frame.setY(Bounds.getWorldHeight() / 2 - frame.getHeight() / 2);
        overlay = new AnimatedActor(assets.getSprite("dialogOverlay.png"));
        overlay.setX(3.6f - overlay.getWidth() / 2);
        // Centres the overlay on the frame's vertical midpoint, so it must come after frame.setY.
        overlay.setY(frame.getY() + frame.getHeight() / 2 - overlay.getHeight() / 2);
        titleLabel = new ShadowedLabel("CHUONG NGAI MOI", labelStyle);
        titleLabel.setFontScale(0.01f);
        titleLabel.setWidth(frame.getWidth());
        titleLabel.setHeight(2.0f);
        titleLabel.setAlignment(Align.center);
        titleLabel.setX(frame.getX());
        // Puts the title's bottom 2.2 (1.1 × its 2.0 height) below the frame's top edge.
        titleLabel.setY(frame.getY() + frame.getHeight() - titleLabel.getHeight() * 1.1f);
        closeButton = new ClickableActor(assets.getSprite("btnClose.png"));
        closeButton.setX(frame.getX() + frame.getWidth() / 2 - closeButton.getWidth() / 2);
        // Lifts the close button one of its own heights above the frame's bottom.
        closeButton.setY(frame.getY() + closeButton.getHeight() * 1.0f);
        descriptionLabel = new ShadowedLabel("DA", labelStyle);
        descriptionLabel.setFontScale(0.0069999998f);
        descriptionLabel.setWidth(frame.getWidth());
        descriptionLabel.setHeight(2.5f);
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setX(frame.getX());
        // Puts the description's bottom about 1.67 (2.5 / 1.5) below the overlay's top, so it
        // depends on the overlay being placed first.
        descriptionLabel.setY(overlay.getY() + overlay.getHeight() - descriptionLabel.getHeight() / 1.5f);
        itemIcon = new AnimatedActor(assets.getSprite("INGAMEitem1.png"));
        itemIcon.setScale(1.5f);
        itemIcon.setX(3.6f - itemIcon.getWidth() * 1.5f / 2);
        // The 1.5 here matches the setScale(1.5f) call above. The setX value plus getWidth() * 1.5
        // / 2 equals 3.6, so change both together.
        itemIcon.setY(Bounds.getWorldHeight() / 2 - itemIcon.getHeight() * 1.2f);

        closeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // tutorial.currentStep must be set by this time. refreshForLevel leaves it null
                // until startCurrentStep picks a step.
                tutorial.currentStep.start();
                hideDialog();
            }
        });

        // Children draw in this order, and scene2d hit-tests them in reverse, so the close button
        // lies on top and gets touches first.
        addActor(background);
        addActor(frame);
        addActor(overlay);
        addActor(descriptionLabel);
        addActor(itemIcon);
        addActor(titleLabel);
        addActor(closeButton);
    }
    public void hideDialog() {
        setVisible(false);
    }
    public void showDialog() {
        setVisible(true);
    }
    public void showObstacleInfo(BubbleConfigRecord bubble) {
        descriptionLabel.setText(tutorial.localizer.get(bubble.getName()));
        titleLabel.setText(tutorial.localizer.get("txt_new_obstacle"));
        // Ids not listed here keep whatever icon was set last. Before any call, that is
        // INGAMEitem1.png.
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
        // The sprite name is built from the record's image key, so an img of X loads INGAMEX.png.
        itemIcon.setRegion(assets.getSprite("INGAME" + item.getImg() + ".png"));
        descriptionLabel.setText(tutorial.localizer.get(item.getName()));
        titleLabel.setText(tutorial.localizer.get("txt_new_item"));
    }
}
