package app.tutorial;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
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
import f.b.a.v.a.e_2;
import f.b.a.w.l_2;

/**
 * Overlay for in-game tutorial steps. The constructor stores each new instance in the static
 * field, so the most recently built overlay replaces the previous one. Each step object is created
 * on first use and then reused.
 */
public class TutorialOverlay extends e_2 {
    public static TutorialOverlay instance;
    /**
     * Returns null until a TutorialOverlay has been constructed.
     */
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
    public e_2 touchOverlay;
    public e_2 backdrop;
    public ShadowedLabel tipLabel;
    public AssetLoader assets;
    public l_2 localizer;
    public BubbleBoard board;
    public Hud ui;
    public f.b.a.v.a.i.g_2.a labelStyle;
    public ItemConfigRecord itemRecord;
    public BubbleConfigRecord bubbleRecord;
    public TutorialStep currentStep;
    public InfoDialog infoDialog;
    public BubbleSelectStep bubbleSelectStep;
    public ButtonHintStep obstacleStep;
    public ItemHintStep defaultItemStep;
    public ItemTouchStep itemUnlockStep;
    public BubbleTutorialStep carrotStep;
    /**
     * hideAll and showAll cover the same eleven children. infoDialog is in neither list, so keep
     * the two lists matching and remember it is handled separately.
     */
    public void hideAll() {
        topShade.t0(false);
        bottomShade.t0(false);
        leftShade.t0(false);
        rightShade.t0(false);
        touchCursor.t0(false);
        dialogFrame.t0(false);
        arrow.t0(false);
        touchOverlay.t0(false);
        backdrop.t0(false);
        tipLabel.t0(false);
        cursorBox.t0(false);
    }
    public void showAll() {
        topShade.t0(true);
        bottomShade.t0(true);
        leftShade.t0(true);
        rightShade.t0(true);
        touchCursor.t0(true);
        dialogFrame.t0(true);
        arrow.t0(true);
        touchOverlay.t0(true);
        backdrop.t0(true);
        tipLabel.t0(true);
        cursorBox.t0(true);
    }
    /**
     * Every shade is placed from cursorBox's values, so cursorBox must be positioned before they
     * are read. The constant 7.2 matches 720 * 0.01 used for the backdrop.
     */
    public void showBoxCursorAt(Vector2 vector2) {
        arrow.m0(0.0f);
        touchCursor.t0(false);
        cursorBox.t0(true);

        cursorBox.v0(vector2.x);
        cursorBox.w0(vector2.y);

        // shade the screen around the cursor
        bottomShade.u0(7.2f);
        bottomShade.f0(cursorBox.L());

        topShade.u0(7.2f);
        topShade.w0(cursorBox.L() + cursorBox.y());
        // Reads topShade.L() after the w0 call above, so these two lines must keep their order.
        topShade.f0(Bounds.getViewScale() - topShade.L());

        rightShade.w0(cursorBox.L());
        rightShade.f0(cursorBox.y());
        rightShade.u0(cursorBox.J());

        leftShade.w0(cursorBox.L());
        leftShade.f0(cursorBox.y());
        // With cursorBox.J() = 3.0 and I() = 1.2, the two values are 3.0 and 4.2, which add up to
        // 7.2.
        leftShade.u0(7.2f - cursorBox.J() - cursorBox.I());
        leftShade.v0(cursorBox.J() + cursorBox.I());

        // Example: cursor J = 3.0, I = 1.2 and arrow I = 0.6 give 3.0 - (0.6 - 1.2) / 2 = 3.3.
        // Both midpoints then sit at 3.6.
        arrow.v0(cursorBox.J() - (arrow.I() - cursorBox.I()) / 2);
        arrow.w0(cursorBox.L() - arrow.y());
    }
    /**
     * Mirrors showBoxCursorAt but uses touchCursor. Keep the two methods in step. Only touchCursor
     * carries a click listener.
     */
    public void showRoundCursorAt(Vector2 vector2) {
        arrow.m0(0.0f);
        touchCursor.t0(true);
        cursorBox.t0(false);

        touchCursor.v0(vector2.x);
        touchCursor.w0(vector2.y);

        // shade the screen around the cursor
        bottomShade.u0(7.2f);
        bottomShade.f0(touchCursor.L());

        topShade.u0(7.2f);
        topShade.w0(touchCursor.L() + touchCursor.y());
        topShade.f0(Bounds.getViewScale() - topShade.L());

        rightShade.w0(touchCursor.L());
        rightShade.f0(touchCursor.y());
        rightShade.u0(touchCursor.J());

        leftShade.w0(touchCursor.L());
        leftShade.f0(touchCursor.y());
        leftShade.u0(7.2f - touchCursor.J() - touchCursor.I());
        leftShade.v0(touchCursor.J() + touchCursor.I());

        arrow.v0(touchCursor.J() - (arrow.I() - touchCursor.I()) / 2);
        arrow.w0(touchCursor.L() - arrow.y());
    }
    /**
     * Must call showRoundCursorAt first, because the two arrow settings below overwrite the ones
     * it just made.
     */
    public void showFlippedCursorAt(Vector2 vector2) {
        showRoundCursorAt(vector2);

        arrow.m0(180.0f);
        arrow.w0(touchCursor.L() + touchCursor.y());
    }
    /**
     * tipLabel is placed from dialogFrame's values, so dialogFrame must be positioned first.
     * Callers use offset 0 for the tip and 3.0 for the description.
     */
    public void positionDialog(float offset) {
        dialogFrame.w0(Bounds.getViewScale() / 2 + offset);
        tipLabel.w0(dialogFrame.L() + 0.35f);
        tipLabel.v0(dialogFrame.J() + 1.7f);
    }
    public TutorialOverlay(BubbleBoard bubbleBoard, Hud hud) {
        assets = AssetsHolder.getInstance().assets;
        instance = this;
        board = bubbleBoard;
        ui = hud;
        labelStyle = new f.b.a.v.a.i.g_2.a(assets.getFont("font/main.fnt"), f.b.a.q.b.e);
        backdrop = new e_2();
        backdrop.u0(720 * 0.01f);
        backdrop.f0(Bounds.getViewScale());
        topShade = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        bottomShade = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        leftShade = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));
        rightShade = new AnimatedActor(assets.getSprite("images/dialog_dummy.png"));

        touchCursor = new AnimatedActor(assets.getSprite("INGAMEcursorRound.png"));
        cursorBox = new AnimatedActor(assets.getSprite("INGAMEcursorRoundBox.png"));

        dialogFrame = new AnimatedActor(assets.getSprite("INGAMEhopThoai.png"));
        // 3.6 is half of 7.2. The value here plus I() / 2 always equals 3.6.
        dialogFrame.v0(3.6f - dialogFrame.I() / 2);

        arrow = new AnimatedActor(assets.getSprite("INGAMEmuiTen.png"));
        arrow.h0(arrow.I() / 2.0f);
        arrow.i0(arrow.y() / 2.0f);
        touchOverlay = new e_2();
        touchOverlay.u0(720 * 0.01f);
        touchOverlay.f0(Bounds.getViewScale());
        // Both listeners call currentStep directly, so currentStep must be non-null whenever they
        // can fire. refreshForLevel sets it to null until a step is selected.
        touchOverlay.m(new f.b.a.v.a.j.c(){
            @Override public void l(InputEvent event, float x, float y) { currentStep.start(); }
        });
        touchCursor.m(new f.b.a.v.a.j.c(){
            @Override public void l(InputEvent event, float x, float y) { currentStep.start(); }
        });
        tipLabel = new ShadowedLabel("This is example", labelStyle);
        tipLabel.G0(0.005f);
        tipLabel.u0(dialogFrame.I() - 2.3f);
        tipLabel.f0(dialogFrame.y() - 1);
        tipLabel.setOutline(f.b.a.q.b.i, 0.02f);
        infoDialog = new InfoDialog(this);
        z0(backdrop);
        z0(topShade);
        z0(bottomShade);
        z0(leftShade);
        z0(rightShade);
        z0(dialogFrame);
        z0(tipLabel);
        z0(arrow);
        z0(touchCursor);
        z0(cursorBox);
        z0(touchOverlay);
        z0(infoDialog);
    }
    public void disableInput() {
        // infoDialog is not in this list, so its close button keeps whatever Touchable state it
        // had.
        t0(false);
        s0(Touchable.disabled);
        topShade.s0(Touchable.disabled);
        bottomShade.s0(Touchable.disabled);
        leftShade.s0(Touchable.disabled);
        rightShade.s0(Touchable.disabled);
        touchCursor.s0(Touchable.disabled);
        dialogFrame.s0(Touchable.disabled);
        arrow.s0(Touchable.disabled);
        touchOverlay.s0(Touchable.disabled);
        backdrop.s0(Touchable.disabled);
        tipLabel.s0(Touchable.disabled);
        cursorBox.s0(Touchable.disabled);
    }
    public void enableInput() {
        t0(true);
        s0(Touchable.enabled);
        topShade.s0(Touchable.enabled);
        bottomShade.s0(Touchable.enabled);
        leftShade.s0(Touchable.enabled);
        rightShade.s0(Touchable.enabled);
        touchCursor.s0(Touchable.enabled);
        dialogFrame.s0(Touchable.enabled);
        arrow.s0(Touchable.enabled);
        touchOverlay.s0(Touchable.enabled);
        backdrop.s0(Touchable.enabled);
        tipLabel.s0(Touchable.enabled);
        cursorBox.s0(Touchable.enabled);
    }
    /**
     * Resets per-level state, then looks up the config record for Bounds.level. At most one of
     * bubbleRecord and itemRecord ends up set. If neither config has a match, both stay null and
     * startCurrentStep does nothing.
     */
    public void refreshForLevel() {
        localizer = assets.getBundle();
        showAll();
        infoDialog.hideDialog();
        itemRecord = null;
        bubbleRecord = null;
        currentStep = null;
        disableInput();
        int level = Bounds.level;
        {
            // The first matching bubble record wins. Returning here skips the item lookup, so no
            // skill is unlocked on a level that has a bubble preview.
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
                    // Runs every time the level is refreshed. Only the first item record whose
                    // unlock level matches is used.
                    GameManager.getInstance().unlockSkill(record.getId());
                    break;
                }
            }
        }
    }
    /**
     * Ids 13 and 4 share carrotStep; every other id shares bubbleSelectStep. Because step objects
     * are reused, any state they keep carries over unless the step resets it.
     */
    public final void selectBubbleStep(int id) {
        if(id == 13 || id == 4){
            if (carrotStep == null) carrotStep = new BubbleTutorialStep(this);
            currentStep = carrotStep;
        }else {
            if (bubbleSelectStep == null) bubbleSelectStep = new BubbleSelectStep(this);
            currentStep = bubbleSelectStep;
        }
        // currentStep was assigned on every branch above, so this check always passes.
        if(currentStep != null)currentStep.finish();
    }
    /**
     * Id 1 goes to obstacleStep and id 5 to itemUnlockStep. Every other id shares defaultItemStep.
     */
    public final void selectItemStep(int id) {
        if(id == 1){
            if (obstacleStep == null) obstacleStep = new ButtonHintStep(this);
            currentStep = obstacleStep;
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
    /**
     * After refreshForLevel at most one of the two records is non-null, so only one step is
     * activated.
     */
    public void startCurrentStep() {
        if (bubbleRecord != null) {
            selectBubbleStep(bubbleRecord.getId());
        }
        if (itemRecord != null) {
            selectItemStep(itemRecord.getId());
        }
    }
}
