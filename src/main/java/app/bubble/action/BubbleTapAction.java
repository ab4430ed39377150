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
 * Acts on bubbles under a tap instead of firing. The board comes from the ShotController's grid,
 * so both work on the same board.
 */
public class BubbleTapAction extends GameController {
    public BubbleBoard board;

    public BubbleTapAction(ShotController gameState) {
        super(gameState);
        board = gameState.grid;
    }

    @Override
    public void spawnRow() {
        // Type 4 advances only TypeFourQuestTask (quest id 7). dispatchEvent needs
        // QuestManager.load to have run first, since quests is null until then.
        var event = new QuestEvent();
        event.type = 4;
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
    public void update() {

    }

    @Override
    public void onTouch(Vector2 mouse) {
        // Only bubbles in the tapped cell are checked. Each must also have a board and pass the
        // 0.64 distance test.
        Vector2 cell = this.board.toGridCell(mouse);
        for (Bubble bubble : board.model.surroundingBubbles(cell)) {
            if(bubble.getBoard() != null && mouse.dst(bubble.getBoard().getOffsetCenter()) <= 0.64f){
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
                    bubble.getBoard().pop(0, 30);
                }
            }
        }
    }
}
