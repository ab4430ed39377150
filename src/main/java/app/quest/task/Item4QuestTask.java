/*
 * Adds one progress through GameManager for each matching event, then refreshes detail from it.
 */
package app.quest.task;

import com.quatelio.bunnybubble.config.questType.QuestTypeConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;

import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestTask;

/**
 * Created for quest id 7. Counts events of type 4, which CarrotShotMode.onShotEnd sends.
 */
public class Item4QuestTask extends QuestTask {
    public Item4QuestTask(QuestTypeConfigRecord config, QuestDetail detail) {
        super(config, detail);
    }

    @Override
    public void applyEvent(QuestEvent event) {
        if(event.itemType == 4){
            GameManager.getInstance().addQuestProgress(this.detail.id, 1);
            // The refreshed detail is what handleEvent compares with require on the next event.
            detail = GameManager.getInstance().getQuestDetail(this.detail.id);
        }
    }
}
