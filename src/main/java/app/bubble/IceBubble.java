/*
 * Implements the frozen cell, kind 103, which shows an ice sprite and has no color until thaw
 * turns it into a normal bubble of thawColor. thaw redraws the actor's sprite, announces the actor
 * center through IceThawEvents and updates the ice timer in SoundManager.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;
import app.core.BubbleColorUtil;
import app.audio.SoundManager;
import app.events.IceThawEvents;

public class IceBubble extends Bubble {
    public boolean thawed;
    /**
     * This is the color taken on thaw; its initializer runs after setKind, so it is Red unless set
     * later.
     */
    public BubbleColor thawColor = BubbleColor.Red;

    /**
     * Leaves type and color unset and thawed false.
     */
    public IceBubble() {
    }

    public IceBubble(int kind, int col, int row) {
        super(kind, col, row);
    }

    @Override
    public SkeletonData createAnimation() {
        return null;
    }

    @Override
    public TextureRegion createSprite() {
        // Before the thaw the ice image is used, whatever color holds.
        if (thawed) {
            String sprName = BubbleColorUtil.getBubbleImagePath(this.getColor());
            return new TextureRegion(AssetsHolder.getInstance().assets.getSprite(sprName));
        } else {
            return new TextureRegion(AssetsHolder.getInstance().assets.getSprite("BALLbbIce.png"));
        }
    }

    @Override
    public void explode() {
    }

    @Override
    public void setKind(int kind) {
        // Reset for every kind, even one that sets no type.
        thawed = false;
        if (kind == 103) {
            type = BubbleType.Ice;
            color = BubbleColor.None;
        }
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
        // Returns -1 here, where the other cells return 0 or 2.
        return -1;
    }

    @Override
    public Vector2 getSize() {
        return new Vector2(0.35f, 0.32f);
    }

    /**
     * Needs an actor, because the view sprite and the move event both use it.
     */
    public void thaw() {
        this.color = thawColor;
        // thawed must be set before createSprite so the color image is picked and not the ice one.
        thawed = true;
        actor.view.sprite.setRegion(createSprite());
        actor.view.sprite.setVisible(true);
        // From here the cell counts as Normal, while canBreak and isHazard are still those of
        // IceBubble.
        this.type = BubbleType.Normal;
        IceThawEvents.dispatch(actor.getCenter());

        SoundManager.getInstance().updateIceTimer();
    }

    @Override
    public void refresh() {

    }
}
