package app.quest;

/**
 * The defaults describe an empty event. Type 0 matches none of the typed tasks.
 */
public class QuestEvent {
    public int level = 0;
    public boolean collected = false;
    public int type = 0;
    public boolean purchased = false;

    public QuestEvent(){
        level = 0;
        collected = false;
        purchased = false;
        type = 0;
    }
}
