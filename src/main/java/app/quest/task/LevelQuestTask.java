/*
 * Adds one progress per event naming a positive level for which GameManager holds no level data
 * yet.
 */
package app.quest.task;

import com.quatelio.bunnybubble.config.questType.QuestTypeConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;

import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestTask;

public class LevelQuestTask extends QuestTask {
    public LevelQuestTask(QuestTypeConfigRecord config, QuestDetail data) {
        super(config, data);
    }

    @Override
    public void applyEvent(QuestEvent event) {
        // A level with stored data does not count, and neither does level 0, the default a
        // QuestEvent starts with.
        if(event.level > 0 && GameManager.getInstance().getLevelData(event.level) == null){
            GameManager.getInstance().addQuestProgress(this.detail.id, 1);
            detail = GameManager.getInstance().getQuestDetail(this.detail.id);
        }
    }
}
