package app.stage;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.bubble.action.ShotController;
import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestManager;
import game.ingame.ItemSlot;
import app.tutorial.TutorialOverlay;

public class FirstStage extends Stage {

    public FirstStage(ShotController game, ItemSlot config) {
        super(game, config);
    }

    @Override
    public void execute() {
        // The static flag blocks repeat use; returning here also skips the skill charge and quest
        // event.
        if (ShotController.aimGuideOn) return;
        // Charges one skill unless the tutorial's item record matches this stage's type, so that
        // use is free.
        if (TutorialOverlay.getInstance().itemRecord == null) {
            GameManager.getInstance().consumeSkill(1);
        } else if (TutorialOverlay.getInstance().itemRecord.getId() != getType()) {
            GameManager.getInstance().consumeSkill(1);
        }
        game.boosted = true;
        ShotController.aimGuideOn = true;
        config.getImage.setVisible(true);
        config.plusImage.setVisible(false);
        config.countLabel.setVisible(false);
        config.background.setVisible(false);
        config.setTouchable(Touchable.disabled);
        config.countLabel.setVisible(false);
        config.iconImage.setTouchable(Touchable.disabled);
        QuestEvent questEvent = new QuestEvent();
        questEvent.type = 1;
        QuestManager.getInstance().dispatchEvent(questEvent);
    }

    @Override 
    public int getType() {
        return 1;
    }

}
