/*
 * Base for quest tasks: handleEvent drops events for rewarded or completed quests, then the
 * subclass's applyEvent decides whether the event counts.
 */
package app.quest;

import com.quatelio.bunnybubble.config.questType.QuestTypeConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;

public abstract class QuestTask {
    public QuestDetail detail;
    public QuestTypeConfigRecord config;

    public QuestTask(QuestTypeConfigRecord config, QuestDetail data){
        this.config = config;
        this.detail = data;
    }

    public void handleEvent(QuestEvent event){
        if(this.detail.isRewarded) return;
        // With require 10, a progress of 10 stops all further counting.
        if(this.detail.currentProgress >= this.detail.require) return;
        applyEvent(event);
    }

    public abstract void applyEvent(QuestEvent event);
}
