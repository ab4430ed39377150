/*
 * Builds and draws the level's top bar: the level number, score, target counter, a progress bar
 * with three star markers, a pause button, and three stars that fly to the markers. The bar,
 * icons, progress sprites and markers are drawn by drawHud, shifted by the group's y. The labels,
 * pause button and flying stars are children, so they are positioned relative to the group.
 * LevelController sets the label texts and the fill width, and calls the flyStar methods when
 * stars are earned. resetLevel returns everything to its starting state for each new level.
 */
package game.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import app.platform.Bounds;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;
import app.ui.CallbackAction;
import app.ui.ClickableActor;
import app.ui.ShadowedLabel;
import app.dialog.DialogManager;

/**
 * HUD strip for a level; some sprites are children of this group, the rest are drawn by drawHud
 * with the group's getY() passed in.
 */
public class LevelHud extends Group {

    public AnimatedActor barTop;
    public AnimatedActor scoreIcon;
    public AnimatedActor progressBackground;
    public AnimatedActor progressFill;
    public AnimatedActor targetIcon;
    public AnimatedActor starMarker1;
    public AnimatedActor starMarker2;
    public AnimatedActor starMarker3;
    public AnimatedActor flyingStar1;
    public AnimatedActor flyingStar2;
    public AnimatedActor flyingStar3;

    public ShadowedLabel levelLabel;
    public ShadowedLabel scoreLabel;
    public ShadowedLabel targetLabel;

    public Label.LabelStyle labelStyle;

    public AnimatedActor pauseButton;

    /**
     * The fill sprite's full width, read once at construction before any resize. Progress is drawn
     * as a fraction of this value, because later setWidth calls change the sprite's own width.
     */
    public float progressWidth;

    public LevelHud() {

        super();

        AssetLoader assets = AssetsHolder.getInstance().assets;

        labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);

        barTop = new AnimatedActor(assets.getSprite("INGAMEbarTop.png"));

        levelLabel = new ShadowedLabel("Lv.300", labelStyle);
        levelLabel.setFontScale(0.0069999998f);
        levelLabel.setAlignment(Align.center);
        levelLabel.setX(0.099999994f);
        levelLabel.setY(0.25f);

        scoreIcon = new AnimatedActor(assets.getSprite("INGAMEscore.png"));
        scoreIcon.setX(2f);
        scoreIcon.setY(0.7f);

        progressBackground = new AnimatedActor(assets.getSprite("INGAMEbarTopProgressBg.png"));
        progressBackground.setX(2f);
        progressBackground.setY(0.34f);

        progressFill = new AnimatedActor(assets.getSprite("INGAMEbarTopProgress.png"));
        progressFill.setX(2.02f);
        progressFill.setY(0.35999998f);

        progressWidth = progressFill.getWidth();

        // A clickable actor kept in an AnimatedActor field; the click listener is attached further
        // down.
        pauseButton = new ClickableActor(assets.getSprite("INGAMEbtnPause.png"));
        pauseButton.setX(6.3999996f);
        pauseButton.setY(0.35f);

        targetLabel = new ShadowedLabel("99/99", labelStyle);
        targetLabel.setFontScale(0.0069999998f);
        targetLabel.setAlignment(Align.center);
        targetLabel.setX(4.9f);
        targetLabel.setY(0.25f);

        targetIcon = new AnimatedActor(assets.getSprite("INGAMEtargetAnimal.png"));
        targetIcon.setX(4.45f);
        targetIcon.setY(0.35f);

        scoreLabel = new ShadowedLabel("100.000", labelStyle);
        scoreLabel.setAlignment(Align.left);
        scoreLabel.setFontScale(0.005f);
        scoreLabel.setX(3.1f);
        scoreLabel.setY(0.375f);

        starMarker1 = new AnimatedActor(assets.getSprite("INGAMEstar2.png"));
        starMarker1.setScale(0.25f);
        // The fractions 0.4, 0.7 and 1.0 of the background's getWidth() match the 40%, 70% and 100%
        // star thresholds in LevelController, so change both together.
        starMarker1.setX(progressBackground.getY() + 0.84999996f + progressBackground.getWidth() * 0.4f);
        starMarker1.setY(-0.38f);

        starMarker2 = new AnimatedActor(assets.getSprite("INGAMEstar2.png"));
        starMarker2.setScale(0.25f);
        starMarker2.setX(progressBackground.getY() + 0.84999996f + progressBackground.getWidth() * 0.7f);
        starMarker2.setY(-0.38f);

        starMarker3 = new AnimatedActor(assets.getSprite("INGAMEstar2.png"));
        starMarker3.setScale(0.25f);
        starMarker3.setX(progressBackground.getY() + 0.84999996f + progressBackground.getWidth() * 1.0f);
        starMarker3.setY(-0.38f);

        flyingStar1 = new AnimatedActor(assets.getSprite("INGAMEstar3.png"));
        flyingStar2 = new AnimatedActor(assets.getSprite("INGAMEstar3.png"));
        flyingStar3 = new AnimatedActor(assets.getSprite("INGAMEstar3.png"));

        // Half of each star's getWidth() is taken from 3.6f, so the three stars share one midpoint
        // whatever their size.
        flyingStar1.setX(3.6f - flyingStar1.getWidth() / 2);
        flyingStar2.setX(3.6f - flyingStar2.getWidth() / 2);
        flyingStar3.setX(3.6f - flyingStar3.getWidth() / 2);

        // Centered origins make the scale and 720-degree spin in flyStar happen around each star's
        // middle, not its corner.
        ActorUtil.centerOrigin(flyingStar1);
        ActorUtil.centerOrigin(flyingStar2);
        ActorUtil.centerOrigin(flyingStar3);

        ActorUtil.centerOrigin(starMarker1);
        ActorUtil.centerOrigin(starMarker2);
        ActorUtil.centerOrigin(starMarker3);


        // The pause button opens the pause dialog and does nothing else here.
        pauseButton.addListener(new ClickListener() {
                          @Override
                          public void clicked(InputEvent event, float x, float y) {
                              DialogManager.getInstance().showDialog(DialogIndex.PauseDialog);
                          }
                      }
        );

        // Only the button, the flying stars and the labels become children. The remaining sprites
        // depend on drawHud to appear.
        addActor(pauseButton);

        addActor(flyingStar1);
        addActor(flyingStar2);
        addActor(flyingStar3);

        addActor(levelLabel);
        addActor(targetLabel);
        addActor(scoreLabel);

        // Puts the group's bottom edge one bar height below the world top, so the bar sits at the
        // top of the screen.
        setY(Bounds.getWorldHeight() - barTop.getHeight());

        // Order matters: this reads getY() after the group's own setY call above. resetLevel
        // repeats the same formula so the stars start from here every level.
        flyingStar1.setY(Bounds.getWorldHeight() / 2 - flyingStar1.getHeight() / 2 - getY());
        flyingStar2.setY(Bounds.getWorldHeight() / 2 - flyingStar1.getHeight() / 2 - getY());
        flyingStar3.setY(Bounds.getWorldHeight() / 2 - flyingStar1.getHeight() / 2 - getY());
    }

    // These parts are not children of the group; they are drawn here, shifted by the group's y.
    public final void drawHud(Batch batch) {

        // Every sprite receives the same getY(), so moving the group moves these sprites along
        // with its children.
        barTop.drawOffsetY(batch, getY());
        scoreIcon.drawOffsetY(batch, getY());
        progressBackground.drawOffsetY(batch, getY());
        progressFill.drawOffsetY(batch, getY());
        targetIcon.drawOffsetY(batch, getY());

        starMarker1.drawOffsetY(batch, getY());
        starMarker2.drawOffsetY(batch, getY());
        starMarker3.drawOffsetY(batch, getY());
    }

    /**
     * Plays the star sound, grows the star from its current scale to full size over half a second,
     * and then in parallel shrinks it to a quarter, moves it onto the marker and spins it two full
     * turns over 0.7 seconds.
     */
    public final void flyStar(final Image actor, final Vector2 position) {
        SoundManager.getInstance().playEffect("sfx/star_gain.mp3");

        SequenceAction sequence = new SequenceAction();

        sequence.addAction(Actions.scaleTo(1, 1, 0.5f, Interpolation.slowFast));
        sequence.addAction(Actions.rotateTo(0.0f, 0.1f));

        sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                // These three actions are added together at the end of the sequence, so they run
                // in parallel.
                actor.addAction(Actions.scaleTo(0.25f, 0.25f, 0.7f, Interpolation.pow2In));
                actor.addAction(Actions.moveTo(position.x, position.y, 0.7f, Interpolation.pow2In));
                actor.addAction(Actions.rotateBy(720, 0.7f));
            }
        }, 0.0f));

        actor.addAction(sequence);
    }

    public void flyStar1() {
        // The marker's coordinates are used as the target, and the marker is drawn with the same
        // group y offset as the star, so the star lands on it.
        flyStar(flyingStar1, new Vector2(starMarker1.getX(), starMarker1.getY()));
    }

    public void flyStar2() {
        flyStar(flyingStar2, new Vector2(starMarker2.getX(), starMarker2.getY()));
    }

    public void flyStar3() {
        flyStar(flyingStar3, new Vector2(starMarker3.getX(), starMarker3.getY()));
    }

    /**
     * Called from LevelController.startLevel before each level, and restores the labels, the bar
     * and the flying stars.
     */
    public void resetLevel(LevelConfigRecord levelConfig, int moveCount, int bubbleCount) {
        // Only targets 102 and 20 change the icon; any other value keeps the one already shown.
        if (levelConfig.getTarget() == 102) {
            targetIcon.setRegion(AssetsHolder.getInstance().assets.getSprite("INGAMEtargetAnimal.png"));
        } else if (levelConfig.getTarget() == 20) {
            targetIcon.setRegion(AssetsHolder.getInstance().assets.getSprite("INGAMEtargetCarot.png"));
        }

        scoreLabel.setText(0);
        levelLabel.setText("Lv." + levelConfig.getId());
        targetLabel.setText("0/" + bubbleCount);

        // A zero-width fill shows an empty bar until the first progress event.
        progressFill.setWidth(0.0f);

        // Clears any star flight still running from the previous level before the star is moved
        // back.
        flyingStar1.clearActions();
        flyingStar2.clearActions();
        flyingStar3.clearActions();

        flyingStar1.setX(3.6f - flyingStar1.getWidth() / 2);
        flyingStar2.setX(3.6f - flyingStar2.getWidth() / 2);
        flyingStar3.setX(3.6f - flyingStar3.getWidth() / 2);
        flyingStar1.setY(Bounds.getWorldHeight() / 2 - flyingStar1.getHeight() / 2 - getY());
        flyingStar2.setY(Bounds.getWorldHeight() / 2 - flyingStar1.getHeight() / 2 - getY());
        flyingStar3.setY(Bounds.getWorldHeight() / 2 - flyingStar1.getHeight() / 2 - getY());

        // A scale of 0 hides the star until flyStar grows it.
        flyingStar1.setScale(0);
        flyingStar2.setScale(0);
        flyingStar3.setScale(0);

        // flyStar leaves the star rotated by 720, so the angle is reset here.
        flyingStar1.setRotation(0);
        flyingStar2.setRotation(0);
        flyingStar3.setRotation(0);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The unparented sprites are drawn first, so the labels, button and flying stars appear
        // over the bar.
        drawHud(batch);

        super.draw(batch, parentAlpha);
    }
}
