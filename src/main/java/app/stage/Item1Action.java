/*
 * Item action of type 1: it charges one use of skill 1 unless the tutorial's itemRecord has this
 * item's id, puts the shot controller into boosted aim-guide mode, hides the slot's counter and
 * background while showing its get image, blocks touches on the slot, and reports the use to the
 * quest system.
 */
package app.stage;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.bubble.action.ShotController;
import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestManager;
import game.ingame.ItemSlot;
import app.tutorial.TutorialOverlay;

public class Item1Action extends ItemAction {

    public Item1Action(ShotController controller, ItemSlot slot) {
        super(controller, slot);
    }

    @Override
    public void execute() {
        // aimGuideOn is static, so activating again while the guide is on does nothing and charges
        // nothing.
        if (ShotController.aimGuideOn) return;
        if (TutorialOverlay.getInstance().itemRecord == null) {
            GameManager.getInstance().consumeSkill(1);
        } else if (TutorialOverlay.getInstance().itemRecord.getId() != getType()) {
            GameManager.getInstance().consumeSkill(1);
        }
        controller.boosted = true;
        ShotController.aimGuideOn = true;
        slot.getImage.setVisible(true);
        slot.plusImage.setVisible(false);
        slot.countLabel.setVisible(false);
        slot.background.setVisible(false);
        slot.setTouchable(Touchable.disabled);
        slot.countLabel.setVisible(false);
        slot.iconImage.setTouchable(Touchable.disabled);
        QuestEvent questEvent = new QuestEvent();
        questEvent.itemType = 1;
        QuestManager.getInstance().dispatchEvent(questEvent);
    }

    @Override 
    public int getType() {
        return 1;
    }

}
