/*
 * One level node on the map: a button sprite, a star rating and a level number label, all set up
 * by setLevel from GameManager state. Level 0 hides the node. The current mission shows the lit
 * sprite without stars and moves the shared avatar beside it. Levels with stored LevelData show
 * their stars and are clickable, while other levels use the off sprite and ignore touches. A click
 * on an enabled node opens the level chooser dialog with the level number. refresh repeats the
 * same state logic, but without the early exit for an unchanged level and without moving the
 * avatar.
 */
package app.ui.levelmap;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quatelio.bunnybubble.data.dataSchema.LevelData;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.audio.SoundManager;
import app.ui.ButtonActor;
import app.ui.ShadowedLabel;
import app.dialog.DialogManager;
import app.model.stat.LevelPayload;
import app.player.data.GameManager;
import game.bubble.app.ui.levelmap.pages.MapSection;
import game.bubble.app.ui.levelmap.pages.StarRating;

public class LevelMapItem extends Group {

    public AssetLoader assets;

    public Label.LabelStyle labelFont;
    public ShadowedLabel levelLabel;
    public StarRating stars;

    public ButtonActor itemImage;

    /**
     * -1 marks the node as unset: clicks are ignored while the level is negative, and the first
     * setLevel with a real level always passes the equality check.
     */
    public int level = -1;

    public LevelMapItem() {
        assets = AssetsHolder.getInstance().assets;

        labelFont = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);

        itemImage = new ButtonActor(assets.getSprite("mapItemOn.png"));
        // Touch stays off until setLevel decides whether this level can be opened.
        itemImage.setTouchable(Touchable.disabled);

        stars = new StarRating(
            new TextureRegion(assets.getSprite("mapStarOn.png")),
            new TextureRegion(assets.getSprite("mapStarOff.png")), 3);
        stars.setTouchable(Touchable.disabled);

        levelLabel = new ShadowedLabel("400", labelFont);
        levelLabel.setTouchable(Touchable.disabled);
        levelLabel.setAlignment(Align.center);
        levelLabel.setFontScale(0.5f);
        levelLabel.setY(35f);

        itemImage.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (level < 0) return;
                LevelPayload request = new LevelPayload();
                request.value = level;
                SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
                DialogManager.getInstance().showDialogWith(DialogIndex.ChooseLevelDialog, request);
            }
        });

        // The label spans the whole image, so its centred text sits over the sprite's middle.
        levelLabel.setWidth(itemImage.getWidth());
        levelLabel.setHeight(itemImage.getHeight());

        this.addActor(itemImage);
        this.addActor(stars);
        this.addActor(levelLabel);
    }

    public void setLevel(int level) {
        // Same level means nothing to redo, and the avatar is not moved again either.
        if (this.level == level) return;

        this.level = level;
        // Level 0 is treated as an empty slot and hides the whole node.
        if (level == 0) {
            setVisible(false);
            return;
        }

        setVisible(true);
        levelLabel.setText(this.level);

        if (this.level == GameManager.getInstance().getCurrentMission()) {
            itemImage.setRegion(assets.getSprite("mapItemOn.png"));
            itemImage.setTouchable(Touchable.enabled);
            stars.setVisible(false);

            // place the avatar next to the current level, offset by its map page
            float row =  this.level / 25.0f;
            // Level 30 gives 1.2, which ceils to page 2, so the avatar is raised by one
            // MapSection.HEIGHT; level 25 gives exactly 1.0, page 1, and no page offset.
            float page = MathUtils.ceil(row);

            AvatarWidget.getInstance().setY(this.getY() + 120 + (page - 1) * MapSection.HEIGHT);
            AvatarWidget.getInstance().setX(this.getX() - 30);
            return;
        }

        // No stored data means the level hasn't been played, so it shows the off sprite, no stars
        // and ignores touches.
        LevelData data = GameManager.getInstance().getLevelData(this.level);
        if (data == null) {
            itemImage.setRegion(assets.getSprite("mapItemOff.png"));
            stars.setStarCount(0);
            stars.setVisible(false);
            itemImage.setTouchable(Touchable.disabled);
        } else {
            itemImage.setRegion(assets.getSprite("mapItemOn.png"));
            stars.setStarCount(data.star);
            stars.setVisible(true);
            itemImage.setTouchable(Touchable.enabled);
        }
    }

    public void refresh() {
        if (level == 0) {
            setVisible(false);
            return;
        }

        setVisible(true);
        levelLabel.setText(this.level);

        if (this.level == GameManager.getInstance().getCurrentMission()) {
            itemImage.setRegion(assets.getSprite("mapItemOn.png"));
            itemImage.setTouchable(Touchable.enabled);
            stars.setVisible(false);
            return;
        }

        LevelData data = GameManager.getInstance().getLevelData(this.level);
        if (data == null) {
            itemImage.setRegion(assets.getSprite("mapItemOff.png"));
            stars.setStarCount(0);
            stars.setVisible(false);
            itemImage.setTouchable(Touchable.disabled);
        } else {
            itemImage.setRegion(assets.getSprite("mapItemOn.png"));
            stars.setStarCount(data.star);
            stars.setVisible(true);
            itemImage.setTouchable(Touchable.enabled);
        }
    }
}
