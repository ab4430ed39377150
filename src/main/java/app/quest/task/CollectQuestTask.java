/*
 * Adds one quest progress per event that has collected set, storing it through GameManager.
 */
package app.quest.task;

import com.quatelio.bunnybubble.config.questType.QuestTypeConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;

import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestTask;

public class CollectQuestTask extends QuestTask {
    public CollectQuestTask(QuestTypeConfigRecord c, QuestDetail d) {
        super(c, d);
    }

    @Override
    public void applyEvent(QuestEvent event) {
        if(event.collected){
            GameManager.getInstance().addQuestProgress(this.detail.id, 1);
            // detail is replaced with what GameManager returns, so the next handleEvent checks the
            // updated progress.
            detail = GameManager.getInstance().getQuestDetail(this.detail.id);
        }
    }
}
