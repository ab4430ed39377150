/*
 * Implements the trapped small bunny, kind 102, an animal cell that can break and is drawn from a
 * skeleton. explode frees it once: it marks the actor fired, sends a drag event from the actor
 * center, takes the cell out of the grid and freezes the actor. It then tells the quest system the
 * bunny was collected and plays the break sound.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;
import app.audio.SoundManager;
import app.events.DragEvents;
import app.quest.QuestEvent;
import app.quest.QuestManager;

public class SmallBunnyBubble extends Bubble {
    public boolean popped;
    public SmallBunnyBubble(int kind, int col, int row) {
        super(kind, col, row);
    }

    @Override
    public SkeletonData createAnimation() {
       return AssetsHolder.getInstance().assets.getSkeleton("spine/BunnySmall");
    }

    @Override
    public void explode() {
        // Bomb and electric blasts call explode on animals, so a repeat call returns here.
        if (popped)
            return;

        // Without an actor there is no center for the event and no grid to leave.
        if (actor == null)
            return;

        actor.fired = true;

        // Send event
        DragEvents.DragData dragData = new DragEvents.DragData();
        // The center is read before removal and freezing.
        dragData.position = actor.getCenter();
        DragEvents.dispatch(dragData);

        // Remove from grid and freeze
        actor.board.model.removeBubble(this);
        actor.freeze();

        // Send quest event
        QuestEvent event = new QuestEvent();
        event.collected = true;
        QuestManager.getInstance().dispatchEvent(event);

        // popped is set only after every step above has run.
        popped = true;

        // Play sound effect
        SoundManager.getInstance().playEffect("sfx/break.mp3");
    }

    @Override
    public void setKind(int kind) {
        if (kind == 102) {
            type = BubbleType.Animal;
            color = BubbleColor.None;
        }
        // popped is cleared for every kind passed in, even one that sets no type.
        popped = false;
    }

    @Override
    public boolean canBreak() {
        return true;
    }

    @Override
    public boolean isHazard() {
        return false;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }

    @Override
    public int getLoopAnimation() {
        // Returns loop index 2, where the other cells here return 0 or -1.
        return 2;
    }

    @Override
    public Vector2 getSize() {
        return new Vector2(0.35f, 0.07f);
    }

    @Override
    public TextureRegion createSprite() {
        return null;
    }

    @Override
    public void refresh() {

    }
}
