/*
 * Implements the bomb cell, kind 107, which clears the cells the model returns for a range of 1
 * around its own column and row. Ordinary cells are removed and popped with combo points by index,
 * and animals and carrots take their own release paths. Other bombs and electric cells are set
 * aside and exploded afterward, so blasts chain. It is a hazard that cannot break and is drawn
 * from a skeleton rather than a sprite.
 */
package app.bubble;

import com.esotericsoftware.spine.SkeletonData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleColor;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.core.AssetsHolder;
import app.audio.SoundManager;
import app.combo.ComboBuilder;
import app.combo.ComboResult;

import java.util.ArrayList;

public class BombBubble extends Bubble {
    public BombBubble(int kind, int col, int row) {
        super(kind, col, row);
    }

    @Override
    public SkeletonData createAnimation() {
        return AssetsHolder.getInstance().assets.getSkeleton("spine/Bubble_Bomb");
    }

    @Override
    public void explode() {
        ArrayList<Bubble> chained = this.actor.board.model.bubblesInRange(1, new Vector2(column, row));
        ArrayList<Bubble> specials = new ArrayList<>();
        // Points are built for the whole chain, but count advances only for cells actually
        // handled; with 5 chained cells of which one is another bomb, the four others use slots 0
        // to 3.
        ComboResult cr = ComboBuilder.buildCombo(chained.size());

        int count = 0;
        for (Bubble bubble : chained) {
            // Cells without an actor are skipped entirely and stay in the grid.
            if (bubble.getActor() == null)
                continue;

            // Collect special bubbles
            if ((bubble.type == BubbleType.Bomb || bubble.type == BubbleType.Electric) && bubble != this) {
                specials.add(bubble);
                continue;
            }

            // Remove
            this.actor.board.model.removeBubble(bubble);

            if (bubble.type == BubbleType.Animal) { // Save animals immediately
                bubble.explode();
            } else if (bubble.type == BubbleType.Carot) { // Collect carotte immediately
                ((CarrotBubble)bubble).collect();
            } else {
                if (bubble == this) {
                    actor.view.spineEffect.setAnimation(1, false);
                    // The bomb itself plays effect animation 1 and pops after 0.67, while the
                    // other cells pop at once.
                    bubble.getActor().popDelayed(count, cr.points.get(count), 0.67f);
                } else {
                    bubble.getActor().pop(count, cr.points.get(count));
                }

            }
            count++;
        }

        // Pop all specials
        for (Bubble special : specials) {
            // An earlier special's explosion can remove a later one from the grid, so only
            // specials still found there explode.
            if (actor.board.model.get(special.column, special.row) != null) {
                special.explode();
            }
        }

        SoundManager.getInstance().playEffect("sfx/bomb.mp3");
    }

    @Override
    public void setKind(int kind) {
        // Other kinds leave type and color unset.
        if (kind == 107) {
            type = BubbleType.Bomb;
            color = BubbleColor.None;
        }
    }

    @Override
    public boolean canBreak() {
        return false;
    }

    @Override
    public boolean isHazard() {
        return true;
    }

    @Override
    public boolean hasAnimation() {
        return true;
    }

    @Override
    public int getLoopAnimation() {
        return 0;
    }

    @Override
    public Vector2 getSize() {
        return new Vector2(0.35f, 0.33f);
    }

    @Override
    public TextureRegion createSprite() {
        // No sprite; hasAnimation is true and createAnimation supplies the skeleton.
        return null;
    }

    @Override
    public void refresh() {

    }
}
