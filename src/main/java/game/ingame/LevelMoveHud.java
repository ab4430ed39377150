/*
 * Builds and updates the move-counter part of the in-game HUD. The constructor creates the move
 * banner, labels, bunny spine, change button and two ball images, spreads them across the parent,
 * overlay and this group, and adds a drag listener. applyLevelConfig then loads the texts and
 * starting move count from a level record and hides the banner at scale 0. onMoveStep and
 * setMoveCount keep moveCount and countLabel in step, and onMoveStep pops the banner when a
 * one-step drop reaches 8.
 */
package game.ingame;

import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;

import app.audio.SoundManager;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.events.DragEvents;
import app.platform.Bounds;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;
import app.ui.CallbackAction;
import app.ui.ClickableActor;
import app.ui.ShadowedLabel;

/**
 * HUD for the move counter. It builds labels, the bunny spine, the change button and two ball
 * images. Most of these go to the parent and overlay groups passed in; only changeImage and
 * changeHitArea become children of this group.
 */
public class LevelMoveHud extends Group {
    /**
     * Fixed position for reserveBall, applied once in the constructor.
     */
    public final Vector2 reserveBallPos = new Vector2(1.9F, 1.9F);
    public final Vector2 currentBallPos;
    /**
     * Shown in countLabel. onMoveStep, setMoveCount and applyLevelConfig each update the label
     * whenever they change it.
     */
    public int moveCount = 0;
    public Group moveLeftGroup;
    public Group changeHitArea;
    public Label.LabelStyle labelStyle;
    public AssetLoader assets = AssetsHolder.getInstance().assets;
    public AnimatedActor moveLeftImage;
    public ShadowedLabel moveLeftLabel;
    public ShadowedLabel moveLabel;
    public ShadowedLabel countLabel;
    public SkeletonDataActor bunnySpine;
    public ClickableActor changeImage;
    public AnimatedActor currentBall;
    public AnimatedActor reserveBall;
    public I18NBundle bundle;

    public LevelMoveHud(Group parent, Group overlay) {
        // Taken from Bounds.origin once, at construction, so later changes to the origin do not
        // move it. reserveBallPos is a constant.
        currentBallPos = new Vector2(Bounds.origin.x - 0.34F, Bounds.origin.y - 0.34F);
        moveLeftGroup = new Group();
        changeHitArea = new Group();
        labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);
        moveLeftImage = new AnimatedActor(assets.getSprite("INGAMEmoveLeft.png"));
        // The text is replaced from the bundle in applyLevelConfig.
        moveLeftLabel = new ShadowedLabel("10 Move Left", this.labelStyle);
        // The label box is 1.5 narrower and 0.5 shorter than the banner image, then placed at x
        // 0.3, y 0.5 inside it.
        moveLeftLabel.setWidth(moveLeftImage.getWidth() - 1.5F);
        moveLeftLabel.setHeight(moveLeftImage.getHeight() - 0.5F);
        moveLeftLabel.setAlignment(Align.center);
        moveLeftLabel.setFontScale(0.006F);
        moveLeftGroup.setWidth(moveLeftImage.getWidth());
        moveLeftGroup.setHeight(moveLeftImage.getHeight());
        // Centers the banner vertically and puts its right edge at x 7.2.
        moveLeftGroup.setY(Bounds.getWorldHeight() / 2.0F - moveLeftGroup.getHeight() / 2.0F);
        moveLeftGroup.setX(7.2F - moveLeftGroup.getWidth());
        moveLeftGroup.addActor(moveLeftImage);
        moveLeftGroup.addActor(moveLeftLabel);
        // Scaling pivots on the right edge, with origin y left at 0, so the banner grows out from
        // its right side.
        moveLeftGroup.setOriginX(moveLeftGroup.getWidth());
        moveLeftLabel.setX(0.3F);
        moveLeftLabel.setY(0.5F);
        moveLabel = new ShadowedLabel("MOVE", this.labelStyle);
        moveLabel.setAlignment(Align.center);
        moveLabel.setFontScale(0.0055F);
        moveLabel.setX(0.03F);
        moveLabel.setY(2.7F);
        countLabel = new ShadowedLabel("10", this.labelStyle);
        countLabel.setAlignment(Align.center);
        countLabel.setFontScale(0.009F);
        countLabel.setX(0.55F);
        countLabel.setY(2.05F);
        bunnySpine = ActorUtil.createSpineActor(assets.getSkeleton("spine/BunnyBoy"));
        bunnySpine.setX(1.8F);
        bunnySpine.setY(1.6999999F);
        changeImage = new ClickableActor(assets.getSprite("INGAMEchange.png"));
        changeImage.setX(2.55F);
        changeImage.setY(2.3999999F);
        currentBall = new AnimatedActor(assets.getSprite("BALLbb_red.png"));
        // A centered origin makes the 0.9 scale shrink the ball around its middle.
        ActorUtil.centerOrigin(currentBall);
        currentBall.setScale(0.9F);
        currentBall.setX(currentBallPos.x);
        currentBall.setY(currentBallPos.y);
        reserveBall = new AnimatedActor(assets.getSprite("BALLbb_blue.png"));
        ActorUtil.centerOrigin(reserveBall);
        reserveBall.setScale(0.9F);
        reserveBall.setX(reserveBallPos.x);
        reserveBall.setY(reserveBallPos.y);
        // The hit area is twice the button's size and starts one width left and one height below
        // it, so it covers the image plus an equal area to its left and below.
        changeHitArea.setX(changeImage.getX() - changeImage.getWidth());
        changeHitArea.setY(changeImage.getY() - changeImage.getHeight());
        changeHitArea.setWidth(changeImage.getWidth() * 2.0F);
        changeHitArea.setHeight(changeImage.getHeight() * 2.0F);
        // Ownership is split: moveLabel, countLabel, the spine and both balls go to parent,
        // moveLeftGroup goes to overlay, and only changeImage and changeHitArea stay here.
        parent.addActor(moveLabel);
        parent.addActor(countLabel);
        parent.addActor(bunnySpine);
        this.addActor(changeImage);
        this.addActor(changeHitArea);
        parent.addActor(currentBall);
        parent.addActor(reserveBall);
        overlay.addActor(moveLeftGroup);
        // Nothing here removes the listener, so each HUD built leaves one entry in the static drag
        // list.
        registerBunnyListener();
    }

    public void onMoveStep(int delta) {
        // delta is added as given, and the count is not kept from going below zero.
        moveCount += delta;
        countLabel.setText(moveCount);
        // Pop up the move-left banner when the count drops to eight
        if (delta == -1 && moveCount == 8) {
            // The banner grows to 1.2 in 0.3 s, settles to 1 in 0.2 s, holds for one second
            // through a zero rotation, then shrinks to 0 in 0.2 s. Only a delta of -1 triggers it,
            // so dropping from 10 to 8 with -2 shows nothing.
            SequenceAction seq = new SequenceAction();
            seq.addAction(Actions.scaleTo(1.2F, 1.2F, 0.3F));
            seq.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
            seq.addAction(Actions.rotateBy(0.0F, 1.0F));
            seq.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
            moveLeftGroup.addAction(seq);
            SoundManager.getInstance().playEffect("sfx/notification.mp3");
        }
    }

    /**
     * Every drag event queues a fresh two-step sequence. The second step goes back to
     * setAnimation(0, true), the same state applyLevelConfig sets.
     */
    public final void registerBunnyListener() {
        DragEvents.listeners.add(new DragEvents.DragListener() {
            @Override
            public void handle(DragEvents.DragData data) {
                SequenceAction seq = new SequenceAction();
                seq.addAction(new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        bunnySpine.setAnimation(2, false);
                    }
                }, 0.84F));
                seq.addAction(new CallbackAction(new CallbackAction.Callback() {
                    @Override
                    public void run() {
                        bunnySpine.setAnimation(0, true);
                    }
                }, 0.0F));
                // addAction does not cancel earlier actions, so quick drags leave several
                // sequences running on the spine at once.
                bunnySpine.addAction(seq);
            }
        });
    }

    /**
     * Sets the count without the banner check that onMoveStep does.
     */
    public void setMoveCount(int count) {
        moveCount = count;
        countLabel.setText(count);
    }

    public void applyLevelConfig(LevelConfigRecord record) {
        // The bundle is fetched on every call, so the texts follow the loader's current bundle.
        bundle = assets.getBundle();
        moveLeftLabel.setText(bundle.get("txt_move_left"));
        moveCount = record.getMove();
        countLabel.setText(moveCount);
        moveLabel.setText(bundle.get("txtMove"));
        // Scale 0 hides the banner until onMoveStep's sequence grows it.
        moveLeftGroup.setScale(0.0F, 0.0F);
        bunnySpine.setAnimation(0, true);
    }
}
