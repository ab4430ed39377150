/*
 * Keeps a fixed pool of CursorParticle dots and lays them along an aim path. fillTrail hides and
 * recolors every dot, resets the pool cursor, then walks each segment of the given points in
 * 0.6-unit steps. It places dots through emitParticle, which reuses the pool as a ring; when not
 * full length it stops after 4.5 units. The dots are never added as children, and the draw
 * override paints them itself.
 */
package game.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.core.AssetsHolder;
import app.geom.line.Vectors;
import app.ui.ActorUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class CursorTrail extends Group {
    public ArrayList<CursorParticle> particles;
    /**
     * Ring cursor into particles: the dot emitParticle places next. It wraps to 0 at the pool
     * size.
     */
    public int nextIndex = 0;
    public float halfWidth;
    public float halfHeight;

    public CursorTrail(int count) {
        particles = new ArrayList<>();
        TextureRegion cursorTexture = AssetsHolder.getInstance().assets.getSprite("INGAMEcursor.png");
        // Half the sprite size at 0.01 units per pixel, used to center a dot on its point. A
        // 40-pixel region gives 0.2.
        halfWidth = cursorTexture.getRegionWidth() / 2.0F * 0.01F;
        halfHeight = cursorTexture.getRegionHeight() / 2.0F * 0.01F;
        for (int i = 0; i < count; ++i) {
            CursorParticle particle = new CursorParticle(cursorTexture);
            particles.add(particle);
            ActorUtil.centerOrigin(particle);
            // A start scale of 0.6 sets movingUp to false, so dots kept at this scale shrink
            // first.
            particle.setStartScale(0.6F);
            // Alternate particles start small so the trail pulses out of phase
            if (i % 2 != 0) {
                particle.setStartScale(0.3F);
            }
        }

    }

    public void hideAll() {
        Iterator<CursorParticle> iter = particles.iterator();
        while (iter.hasNext()) {
            CursorParticle particle = iter.next();
            particle.setVisible(false);
        }
    }

    public final void emitParticle(Vector2 position) {
        // A pool built with count 0 throws here, because particles.get(0) is out of range.
        CursorParticle particle = particles.get(nextIndex);
        particle.setVisible(true);
        particle.setX(position.x - halfWidth);
        particle.setY(position.y - halfHeight);
        ++nextIndex;
        // Wrapping reuses the earliest dots, so a path longer than the pool moves them: with 10
        // dots, the 11th emit moves dot 0.
        if (nextIndex >= particles.size()) {
            nextIndex = 0;
        }
    }

    /**
     * Changes the caller's list: its last point is replaced by hitPosition. An empty list throws
     * on remove(-1).
     */
    public void fillTrail(ArrayList<Vector2> dotCenters, Vector2 hitPosition, boolean fullLength, Color color) {
        Iterator iter = particles.iterator();
        CursorParticle particle;
        Vector2 dir;
        int steps;
        int j;
        while (iter.hasNext()) {
            particle = (CursorParticle) iter.next();
            particle.setBaseColor(color);
            particle.setVisible(false);
        }

        // Resetting the cursor makes every fill start again from the pool's first dot.
        nextIndex = 0;
        float stepLength = 0.59999996F;
        dotCenters.remove(dotCenters.size() - 1);
        dotCenters.add(hitPosition);
        float traveledDistance = 0.0F;
        int i;

        if (fullLength)
        {
            // A full-length path has no length cap; it stops only when the pool wraps.
            for (i = 0; i < dotCenters.size() - 1; ++i) {
                dir = Vectors.directionTo(dotCenters.get(i), dotCenters.get(i + 1));
                float distance = Vectors.distanceTo(dotCenters.get(i), dotCenters.get(i + 1));
                // ceil keeps a partial last step. A 1.5-unit segment gives 3 dots, at 0, 0.6 and
                // 1.2 from its start; the segment's end point gets the next segment's first dot
                // instead.
                steps = MathUtils.ceil(distance / stepLength);
                for (j = 0; j < steps; ++j) {
                    // Offsets are measured from the current segment's first point, so the step
                    // count starts over on each segment.
                    Vector2 offset = new Vector2
                            (dotCenters.get(i).x + dir.x * j * stepLength,
                            dotCenters.get(i).y + dir.y * j * stepLength);
                    emitParticle(offset);
                }
            }
        }else {
            for (i = 0; i < dotCenters.size() - 1; ++i) {
                dir = Vectors.directionTo(dotCenters.get(i), dotCenters.get(i + 1));
                float distance = Vectors.distanceTo(dotCenters.get(i), dotCenters.get(i + 1));
                steps = MathUtils.ceil(distance / stepLength);
                for (j = 0; j < steps; ++j) {
                    Vector2 offset = new Vector2
                            (dotCenters.get(i).x + dir.x * j * stepLength,
                            dotCenters.get(i).y + dir.y * j * stepLength);
                    emitParticle(offset);
                    // Stop once the trail reaches its maximum length
                    traveledDistance = traveledDistance + stepLength;
                    // traveledDistance is not reset per segment, so the cap counts across the
                    // whole path. Seven steps reach about 4.2 and eight about 4.8, so it returns
                    // after the eighth dot.
                    if (traveledDistance >= 4.5F) {
                        return;
                    }
                }
            }
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Iterator iter = particles.iterator();

        while (iter.hasNext()) {
            CursorParticle particle = (CursorParticle) iter.next();
            // Every pooled dot goes to drawSelf in pool order, whether visible or not; parentAlpha
            // is not used.
            particle.drawSelf(batch);
        }

    }
}
