/*
 * Shows a quest dialog with five rows in a scroll pane, framed by a background and a header
 * sprite, plus a close button and one coin particle effect that all rows share. The constructor
 * stacks the five QuestRow objects using the height of the dq2 sprite plus spacing. onOpen binds
 * the rows to the last five quests of QuestManager in reverse order, then resets and animates. The
 * background scales in first; its callback fades in the list, scales the frame to 0.8 and shows
 * the close button. hideWithAnimation shrinks and fades the parts, and the close button's sequence
 * finally hides the dialog through DialogManager.
 */
package app.ui.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;
import app.platform.Bounds;
import app.audio.SoundManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.EffectActor;
import app.ui.ParticleActor;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.quest.QuestManager;
import app.quest.QuestTask;

import java.util.ArrayList;
import java.util.List;

public class QuestDialog extends BaseDialog {

    public EffectActor background;
    public ScrollPane questList;
    /**
     * Vertical gap between rows, used both for row placement and for the scroll pane height.
     */
    public float spacing = 35;
    public ButtonActor closeButton;
    public EffectActor frame;

    /**
     * One particle actor shared by every row and added to the dialog last, so it draws above the
     * list.
     */
    public ParticleActor coinEffect = new ParticleActor(assets.getParticleEffect("particle/coin.pe"));

    public ArrayList<QuestRow> rows = new ArrayList<>();

    public QuestDialog(DialogManager dialogManager) {
        super(dialogManager);

        TextureRegion backgroundTexture = new TextureRegion(assets.getSprite("dialog2.png"));
        background = new EffectActor(backgroundTexture);
        background.setX(ActorUtil.horizontalOffset(background.getWidth()));
        background.setY(ActorUtil.verticalOffset(background.getHeight()));
        background.setOrigin(background.getWidth() / 2f, background.getHeight() / 2f);

        TextureRegion frameTexture = new TextureRegion(assets.getSprite("dq1.png"));
        frame = new EffectActor(frameTexture);
        frame.setOrigin(frame.getWidth() / 2f, frame.getHeight() / 2f);
        frame.setX(ActorUtil.horizontalOffset(frame.getWidth()));
        frame.setY(ActorUtil.verticalOffset(frame.getHeight()) + 450f);

        // only used to measure the size of one quest row
        TextureRegion dq2Texture = new TextureRegion(assets.getSprite("dq2.png"));
        EffectActor dummyDetailActor = new EffectActor(dq2Texture);

        Group slotGroup = new Group();
        for (int i = 0; i < 5; i++) {
            QuestRow detail = new QuestRow(coinEffect);
            // Row i sits at (rowHeight + 35) * i; for a 100-high sprite that gives 0, 135, 270,
            // 405 and 540, with row 0 at the bottom since y grows upward.
            float rowY = (dummyDetailActor.getHeight() + spacing) * i;
            detail.setY(rowY);
            rows.add(detail);
            slotGroup.addActor(detail);
        }

        questList = new ScrollPane(slotGroup);
        questList.setWidth(dummyDetailActor.getWidth());
        questList.setX(ActorUtil.horizontalOffset(questList.getWidth()));
        // The height fits exactly five row steps, 5 * 135 = 675 for a 100-high sprite.
        questList.setHeight((dummyDetailActor.getHeight() + spacing) * 5f);
        questList.setOriginX(questList.getWidth() / 2f);
        // Only originX is centered, so the 0.9 scale narrows the list symmetrically but shrinks it
        // toward its bottom edge.
        questList.setScale(0.9f, 0.9f);
        questList.setY((Bounds.getViewHeight() / 2f) - 330);

        closeButton = new ButtonActor(assets.getSprite("btnClose.png"));
        closeButton.setOrigin(closeButton.getWidth() / 2f, closeButton.getHeight() / 2f);
        closeButton.setX(610f);
        closeButton.setY((Bounds.getViewHeight() / 2f) + 350);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ie, float x, float y) {
                super.clicked(ie, x, y);
                SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
                hideWithAnimation();
            }
        });

        this.addActor(background);
        this.addActor(frame);
        this.addActor(questList);
        this.addActor(closeButton);
        this.addActor(coinEffect);
    }

    @Override
    public void onClose() {
        SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
        hideWithAnimation();
    }

    @Override
    public void onOpen(DialogData data) {
        List<QuestTask> quests = QuestManager.getInstance().quests;

        System.out.println(quests.size());

        // rows are filled from the end of the quest list
        for (int i = 0; i < rows.size(); i++) {
            QuestRow detail = rows.get(i);
            // Needs at least five quests, since a smaller list gives a negative index and throws.
            // With 8 quests, rows 0 to 4 get indices 7, 6, 5, 4 and 3.
            detail.bindQuest(quests.get(quests.size() - 1 - i));
        }

        resetLayout();
        showAnimation();
    }

    public DialogIndex getDialogIndex() {
        return DialogIndex.QuestDialog;
    }

    public final void hideWithAnimation() {
        closing = true;

        SequenceAction hide = new SequenceAction();
        hide.addAction(Actions.scaleTo(0, 0, 0.2f));
        hide.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                DialogManager.getInstance().hideDialog(DialogIndex.QuestDialog);
            }
        }, 0));

        // The background and frame shrink on their own, with no callback; only the close button's
        // 0.2 s sequence ends by hiding the dialog.
        background.addAction(Actions.scaleTo(0, 0, 0.2f));
        questList.addAction(Actions.fadeOut(0.1f));
        frame.addAction(Actions.scaleTo(0, 0, 0.1f));
        closeButton.addAction(hide);
        // Input is cut off at once, so the close button cannot start a second hide while the first
        // is running.
        closeButton.setTouchable(Touchable.disabled);
    }

    public final void resetLayout() {
        background.setScale(0, 0);
        // A zero-length fadeOut hides the list at once, so showAnimation can fade it back in.
        questList.addAction(Actions.fadeOut(0f));
        frame.setScale(0, 0);
        closeButton.setScale(0, 0);
        closeButton.setTouchable(Touchable.disabled);
    }

    public final void showAnimation() {
        SequenceAction show = new SequenceAction();
        show.addAction(Actions.scaleTo(1, 1, 0.3f));
        show.addAction(new CallbackAction(new CallbackAction.Callback() {
            @Override
            public void run() {
                questList.addAction(Actions.fadeIn(0.3f));
                closeButton.addAction(Actions.scaleTo(1, 1, 0.3f));
                // The frame settles at 0.8 scale, not full size.
                frame.addAction(Actions.scaleTo(0.8f, 0.8f, 0.3f));
                // Enabled once the background reaches full size, while the close button's own
                // scale-in is still running.
                closeButton.setTouchable(Touchable.enabled);
                closing = false;
            }
        }, 0));

        background.addAction(show);
    }

}
