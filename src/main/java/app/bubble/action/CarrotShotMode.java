package app.bubble.action;

import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.bubble.Bubble;
import app.bubble.CarrotBubble;
import app.bubble.board.BubbleBoard;
import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestManager;
import app.tutorial.TutorialOverlay;

/**
 * Carrot item (4): the shot passes through and takes every bubble its sensor comes near. The board
 * is the ShotController's, so both work on the same board.
 */
public class CarrotShotMode extends ShotMode {
    public BubbleBoard board;

    public CarrotShotMode(ShotController shooter) {
        super(shooter);
        board = shooter.board;
    }

    @Override
    public void onShotEnd() {
        // Type 4 advances only Item4QuestTask (quest id 7). dispatchEvent needs
        // QuestManager.load to have run first, since quests is null until then.
        var event = new QuestEvent();
        event.itemType = 4;
        QuestManager.getInstance().dispatchEvent(event);

        // while the tutorial shows item 4 its step runs instead of spending the skill
        if(TutorialOverlay.getInstance().itemRecord == null) {
            GameManager.getInstance().consumeSkill(4);
        }
        else {
            if(TutorialOverlay.getInstance().itemRecord.getId() != 4) GameManager.getInstance().consumeSkill(4);
            else TutorialOverlay.getInstance().currentStep.start();
        }
    }

    @Override
    public void onFire() {

    }

    @Override
    public void onFlightStep(Vector2 mouse) {
        // Only bubbles in the sensor's cell are checked. Each must also have an actor and pass the
        // 0.64 distance test.
        Vector2 cell = this.board.toGridCell(mouse);
        for (Bubble bubble : board.model.surroundingBubbles(cell)) {
            if(bubble.getActor() != null && mouse.dst(bubble.getActor().getOffsetCenter()) <= 0.64f){
                if(bubble.getType() == BubbleType.Animal){
                    bubble.explode();
                }
                else if(bubble.getType() == BubbleType.Carot){
                    ((CarrotBubble) bubble).collect();
                } else if(bubble.getType() == BubbleType.Bomb || bubble.getType() == BubbleType.Electric){
                    bubble.explode();
                } else {
                    // Any type not listed is removed directly and scores through pop(0, 30),
                    // without exploding.
                    this.board.model.removeBubble(bubble);
                    bubble.getActor().pop(0, 30);
                }
            }
        }
    }
}
