/*
 * Holds the in-game tutorial layer. It has four shade strips that cover everything except a cursor
 * rectangle, round and box cursors with a pointing arrow, a tip dialog, a full-screen touch
 * catcher and an InfoDialog. refreshForLevel picks the config record for Bounds.level.
 * startCurrentStep then maps that record's id to a step object, built on first use and reused, and
 * calls its finish(). Clicks on the touch catcher, the round cursor or the InfoDialog close button
 * call currentStep.start(). Steps work through this overlay's public fields, and the static
 * instance gives access to the most recently built overlay.
 */
package app.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.config.bubbleConfig.BubbleConfigRecord;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;

import app.platform.Bounds;
import app.bubble.board.BubbleBoard;
import app.config.ConfigManager;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import game.ingame.Hud;
import app.player.data.GameManager;
import app.ui.AnimatedActor;
import app.ui.ShadowedLabel;

public class TutorialOverlay extends Group {
    /**
     * The constructor sets this field, so it is null until an overlay has been built.
     */
    public static TutorialOverlay instance;
    public static TutorialOverlay getInstance() {
        return instance;
    }
    public AnimatedActor topShade;
    public AnimatedActor bottomShade;
    public AnimatedActor leftShade;
    public AnimatedActor rightShade;
    public AnimatedActor touchCursor;
    public AnimatedActor cursorBox;
    public AnimatedActor dialogFrame;
    public AnimatedActor arrow;
    public Group touchOverlay;
    public Group backdrop;
    public ShadowedLabel tipLabel;
    public AssetLoader assets;
    public I18NBundle localizer;
    public BubbleBoard board;
    public Hud ui;
    public Label.LabelStyle labelStyle;
    public ItemConfigRecord itemRecord;
    public BubbleConfigRecord bubbleRecord;
    /**
     * Null after refreshForLevel until startCurrentStep picks a step. All three click listeners
     * call start() on it.
     */
    public TutorialStep currentStep;
    public InfoDialog infoDialog;
    /**
     * The five step fields are created on first use and kept afterwards, so one object serves
     * every level that maps to it.
     */
    public BubbleSelectStep bubbleSelectStep;
    public ButtonHintStep firstItemStep;
    public ItemHintStep defaultItemStep;
    public ItemTouchStep itemUnlockStep;
    public BubbleTutorialStep carrotStep;
    /**
     * Toggles only the overlay's own parts. infoDialog and the overlay group itself keep their
     * visibility.
     */
    public void hideAll() {
        topShade.setVisible(false);
        bottomShade.setVisible(false);
        leftShade.setVisible(false);
        rightShade.setVisible(false);
        touchCursor.setVisible(false);
        dialogFrame.setVisible(false);
        arrow.setVisible(false);
        touchOverlay.setVisible(false);
        backdrop.setVisible(false);
        tipLabel.setVisible(false);
        cursorBox.setVisible(false);
    }
    public void showAll() {
        topShade.setVisible(true);
        bottomShade.setVisible(true);
        leftShade.setVisible(true);
        rightShade.setVisible(true);
        touchCursor.setVisible(true);
        dialogFrame.setVisible(true);
        arrow.setVisible(true);
        touchOverlay.setVisible(true);
        backdrop.setVisible(true);
        tipLabel.setVisible(true);
        cursorBox.setVisible(true);
    }
    /**
     * Moves the box cursor so that vector2 is its lower-left corner. It then resizes the shades so
     * only the box rectangle stays uncovered and centres the arrow under it. The 7.2 used in the
     * widths is the world width.
     */
    public void showBoxCursorAt(Vector2 vector2) {
        arrow.setRotation(0.0f);
        touchCursor.setVisible(false);
        cursorBox.setVisible(true);

        cursorBox.setX(vector2.x);
        cursorBox.setY(vector2.y);

        // shade the screen around the cursor
        bottomShade.setWidth(7.2f);
        // Height equals the box's y, so a strip starting at y 0 reaches exactly the box bottom.
        bottomShade.setHeight(cursorBox.getY());

        topShade.setWidth(7.2f);
        topShade.setY(cursorBox.getY() + cursorBox.getHeight());
        // Reads topShade.getY() after the setY call above, so these two lines must keep their
        // order.
        topShade.setHeight(Bounds.getWorldHeight() - topShade.getY());

        rightShade.setY(cursorBox.getY());
        rightShade.setHeight(cursorBox.getHeight());
        // rightShade's x is not set here. With its width equal to the box x, it covers the band
        // left of the box when it sits at x 0.
        rightShade.setWidth(cursorBox.getX());

        leftShade.setY(cursorBox.getY());
        leftShade.setHeight(cursorBox.getHeight());
        // With cursorBox.getX() = 3.0 and getWidth() = 1.2, the two values are 3.0 and 4.2, which
        // add up to 7.2.
        leftShade.setWidth(7.2f - cursorBox.getX() - cursorBox.getWidth());
        leftShade.setX(cursorBox.getX() + cursorBox.getWidth());

        // Example: cursor x = 3.0, width = 1.2 and arrow width = 0.6 give 3.0 - (0.6 - 1.2) / 2 =
        // 3.3. Both midpoints then sit at 3.6.
        arrow.setX(cursorBox.getX() - (arrow.getWidth() - cursorBox.getWidth()) / 2);
        // The arrow's top edge meets the box's bottom edge.
        arrow.setY(cursorBox.getY() - arrow.getHeight());
    }
    /**
     * Same shade and arrow layout as showBoxCursorAt, but built around touchCursor, the round
     * cursor whose click starts the current step.
     */
    public void showRoundCursorAt(Vector2 vector2) {
        arrow.setRotation(0.0f);
        touchCursor.setVisible(true);
        cursorBox.setVisible(false);

        touchCursor.setX(vector2.x);
        touchCursor.setY(vector2.y);

        // shade the screen around the cursor
        bottomShade.setWidth(7.2f);
        bottomShade.setHeight(touchCursor.getY());

        topShade.setWidth(7.2f);
        topShade.setY(touchCursor.getY() + touchCursor.getHeight());
        topShade.setHeight(Bounds.getWorldHeight() - topShade.getY());

        rightShade.setY(touchCursor.getY());
        rightShade.setHeight(touchCursor.getHeight());
        rightShade.setWidth(touchCursor.getX());

        leftShade.setY(touchCursor.getY());
        leftShade.setHeight(touchCursor.getHeight());
        leftShade.setWidth(7.2f - touchCursor.getX() - touchCursor.getWidth());
        leftShade.setX(touchCursor.getX() + touchCursor.getWidth());

        arrow.setX(touchCursor.getX() - (arrow.getWidth() - touchCursor.getWidth()) / 2);
        arrow.setY(touchCursor.getY() - arrow.getHeight());
    }
    /**
     * Reuses the round-cursor layout. It then turns the arrow 180 degrees about the centre origin
     * set in the constructor and moves it from below the cursor to just above it.
     */
    public void showFlippedCursorAt(Vector2 vector2) {
        showRoundCursorAt(vector2);

        arrow.setRotation(180.0f);
        arrow.setY(touchCursor.getY() + touchCursor.getHeight());
    }
    /**
     * offset raises the dialog above mid-height, and the tip label follows 0.35 up and 1.7 in from
     * the frame's lower-left corner.
     */
    public void positionDialog(float offset) {
        dialogFrame.setY(Bounds.getWorldHeight() / 2 + offset);
        tipLabel.setY(dialogFrame.getY() + 0.35f);
        tipLabel.setX(dialogFrame.getX() + 1.7f);
    }
    public TutorialOverlay(BubbleBoard bubbleBoard, Hud hud) {
        assets = AssetsHolder.getInstance().assets;
        // Registers itself as the static instance before any actor is built.
        instance = this;
        board = bubbleBoard;
        ui = hud;
        labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);
        backdrop = new Group();
        // 720 * 0.01 = 7.2, the world width that the shade code also uses.
        backdrop.setWidth(720 * 0.01f);
        backdrop.setHeight(Bounds.getWorldHeight());
        topShade = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        bottomShade = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        leftShade = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        rightShade = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));

        touchCursor = new AnimatedActor(assets.getSprite("INGAMEcursorRound.png"));
        cursorBox = new AnimatedActor(assets.getSprite("INGAMEcursorRoundBox.png"));

        dialogFrame = new AnimatedActor(assets.getSprite("INGAMEhopThoai.png"));
        // 3.6 is half of 7.2. The value here plus getWidth() / 2 always equals 3.6.
        dialogFrame.setX(3.6f - dialogFrame.getWidth() / 2);

        arrow = new AnimatedActor(assets.getSprite("INGAMEmuiTen.png"));
        // A centre origin makes the 180 degree turn in showFlippedCursorAt flip the arrow in
        // place.
        arrow.setOriginX(arrow.getWidth() / 2.0f);
        arrow.setOriginY(arrow.getHeight() / 2.0f);
        touchOverlay = new Group();
        touchOverlay.setWidth(720 * 0.01f);
        touchOverlay.setHeight(Bounds.getWorldHeight());
        // Covers the whole world. It is added after the cursors, so it is hit-tested before them,
        // and both listeners call the same start().
        touchOverlay.addListener(new ClickListener(){
            @Override public void clicked(InputEvent event, float x, float y) { currentStep.start(); }
        });
        touchCursor.addListener(new ClickListener(){
            @Override public void clicked(InputEvent event, float x, float y) { currentStep.start(); }
        });
        tipLabel = new ShadowedLabel("This is example", labelStyle);
        tipLabel.setFontScale(0.005f);
        // With the 1.7 x offset from positionDialog, the label runs from 1.7 inside the frame's
        // left edge to 0.6 short of its right edge.
        tipLabel.setWidth(dialogFrame.getWidth() - 2.3f);
        tipLabel.setHeight(dialogFrame.getHeight() - 1);
        tipLabel.setOutline(Color.BLACK, 0.02f);
        infoDialog = new InfoDialog(this);
        addActor(backdrop);
        addActor(topShade);
        addActor(bottomShade);
        addActor(leftShade);
        addActor(rightShade);
        addActor(dialogFrame);
        addActor(tipLabel);
        addActor(arrow);
        addActor(touchCursor);
        addActor(cursorBox);
        addActor(touchOverlay);
        // Later actors draw above earlier ones and get touches first, so infoDialog sits on top of
        // everything.
        addActor(infoDialog);
    }
    public void disableInput() {
        // Besides blocking touches, this hides the whole overlay group, infoDialog included, until
        // enableInput runs.
        setVisible(false);
        setTouchable(Touchable.disabled);
        topShade.setTouchable(Touchable.disabled);
        bottomShade.setTouchable(Touchable.disabled);
        leftShade.setTouchable(Touchable.disabled);
        rightShade.setTouchable(Touchable.disabled);
        touchCursor.setTouchable(Touchable.disabled);
        dialogFrame.setTouchable(Touchable.disabled);
        arrow.setTouchable(Touchable.disabled);
        touchOverlay.setTouchable(Touchable.disabled);
        backdrop.setTouchable(Touchable.disabled);
        tipLabel.setTouchable(Touchable.disabled);
        cursorBox.setTouchable(Touchable.disabled);
    }
    public void enableInput() {
        // Reverses disableInput, showing the group again as well.
        setVisible(true);
        setTouchable(Touchable.enabled);
        topShade.setTouchable(Touchable.enabled);
        bottomShade.setTouchable(Touchable.enabled);
        leftShade.setTouchable(Touchable.enabled);
        rightShade.setTouchable(Touchable.enabled);
        touchCursor.setTouchable(Touchable.enabled);
        dialogFrame.setTouchable(Touchable.enabled);
        arrow.setTouchable(Touchable.enabled);
        touchOverlay.setTouchable(Touchable.enabled);
        backdrop.setTouchable(Touchable.enabled);
        tipLabel.setTouchable(Touchable.enabled);
        cursorBox.setTouchable(Touchable.enabled);
    }
    public void refreshForLevel() {
        // The localizer is read here, so steps and InfoDialog can use it only after the first
        // call.
        localizer = assets.getBundle();
        showAll();
        infoDialog.hideDialog();
        itemRecord = null;
        bubbleRecord = null;
        currentStep = null;
        // Leaves the overlay hidden and untouchable. A step has to call enableInput to bring it
        // back, as BubbleTutorialStep.onFinish does.
        disableInput();
        int level = Bounds.level;
        {
            // The first record whose preview level equals the level wins, and later matches are
            // ignored.
            for (BubbleConfigRecord record : ConfigManager.getInstance().bubbleConfig.records) {
                if (record.getPreviewLv() == level) {
                    bubbleRecord = record;
                    // a bubble preview takes precedence over an item unlock
                    return;
                }
            }
        }
        {
            for (ItemConfigRecord record : ConfigManager.getInstance().itemConfig.records) {
                if (record.getUnlockLevel() == level) {
                    itemRecord = record;
                    // The skill is unlocked here, when the record is picked, and only for the
                    // first item whose unlock level matches.
                    GameManager.getInstance().unlockSkill(record.getId());
                    break;
                }
            }
        }
    }
    public final void selectBubbleStep(int id) {
        // Ids 13 and 4 share the bubble-pointing step, and every other id uses BubbleSelectStep.
        if(id == 13 || id == 4){
            if (carrotStep == null) carrotStep = new BubbleTutorialStep(this);
            currentStep = carrotStep;
        }else {
            if (bubbleSelectStep == null) bubbleSelectStep = new BubbleSelectStep(this);
            currentStep = bubbleSelectStep;
        }
        // Steps are entered through finish(), and later clicks drive them through start().
        if(currentStep != null)currentStep.finish();
    }
    /**
     * Id 1 goes to firstItemStep and id 5 to itemUnlockStep. Every other id shares defaultItemStep.
     */
    public final void selectItemStep(int id) {
        if(id == 1){
            if (firstItemStep == null) firstItemStep = new ButtonHintStep(this);
            currentStep = firstItemStep;
        }
        else if (id == 5) {
            if (itemUnlockStep == null) itemUnlockStep = new ItemTouchStep(this);
            currentStep = itemUnlockStep;
        }
        else {
            if(defaultItemStep == null) defaultItemStep = new ItemHintStep(this);
            currentStep = defaultItemStep;
        }
        if(currentStep != null)currentStep.finish();
    }
    public void startCurrentStep() {
        // refreshForLevel sets at most one of the two records, so at most one select method runs.
        // With neither set, nothing happens.
        if (bubbleRecord != null) {
            selectBubbleStep(bubbleRecord.getId());
        }
        if (itemRecord != null) {
            selectItemStep(itemRecord.getId());
        }
    }
}
