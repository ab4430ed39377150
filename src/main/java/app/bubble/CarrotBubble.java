package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;
import app.core.BubbleColorUtil;
import app.events.ReleaseEvents;
import app.quest.QuestEvent;
import app.quest.QuestManager;

/**
 * Kinds 21 to 29 are carrots with color index kind - 20, so 23 gives index 3. They are neither
 * breakable nor animated and leave only through collect.
 */
public class CarrotBubble extends Bubble {
    public boolean collected = false;
    public CarrotBubble(int kind, int col, int row) {
        super(kind, col, row);
    }

    @Override
    public SkeletonData createAnimation() {
        return null;
    }

    @Override
    public TextureRegion createSprite() {
        String sprName = BubbleColorUtil.getBubbleImagePath(this.getColor());
        return new TextureRegion(AssetsHolder.getInstance().assets.getSprite(sprName));
    }

    /**
     * Blasts collect carrots instead of exploding them.
     */
    @Override
    public void explode() {
    }

    @Override
    public void setKind(int kind) {
        if (kind > 20 && kind < 30) {
            type = BubbleType.Carot;
            color = BubbleColorUtil.colorByIndex(kind - 20);
        }
        collected = false;
    }

    @Override
    public boolean canBreak() {
        return false;
    }

    @Override
    public boolean isHazard() {
        return false;
    }

    @Override
    public boolean hasAnimation() {
        return false;
    }

    @Override
    public int getLoopAnimation() {
        return 0;
    }

    @Override
    public Vector2 getSize() {
        return new Vector2();
    }

    public void collect() {
        // Collecting happens once per kind. setKind resets the flag.
        if (collected)
            return;

        actor.fired = true;

        // Send event
        ReleaseEvents.ReleaseData data = new ReleaseEvents.ReleaseData();
        // The center is read before the bubble leaves the grid and the actor freezes.
        data.position = actor.getCenter();
        ReleaseEvents.dispatch(data);

        actor.board.model.removeBubble(this);
        actor.freeze();

        // Send quest event
        QuestEvent event = new QuestEvent();
        // The quest sees carrots through the carrotCollected flag.
        event.carrotCollected = true;
        QuestManager.getInstance().dispatchEvent(event);

        collected = true;
    }

    @Override
    public void refresh() {

    }
}
