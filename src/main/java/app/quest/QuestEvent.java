/*
 * Payload for QuestManager.dispatchEvent; each task reads one field, and unset fields keep these
 * zero or false defaults.
 */
package app.quest;

public class QuestEvent {
    public int level = 0;
    public boolean collected = false;
    public int itemType = 0;
    public boolean carrotCollected = false;

    public QuestEvent(){
        level = 0;
        collected = false;
        carrotCollected = false;
        itemType = 0;
    }
}
