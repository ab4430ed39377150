/*
 * Owns six bees and wires them to game events. Each combo launches the first idle bee in list
 * order, and each trigger recalls at most two flying bees with a buzz sound. The listeners are
 * added to shared static lists when the swarm is built.
 */
package app.bee;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.audio.SoundManager;
import app.events.ComboEvents;
import app.events.TriggerEvents;

import java.util.ArrayList;
import java.util.List;

public class BeeSwarm extends Group {
    public List<Bee> bees = new ArrayList<>();

    public BeeSwarm() {
        for (int i = 0; i < 6; i++) {
            Bee b = new Bee(this);
            bees.add(b);
            addActor(b);
        }

        ComboEvents.listeners.add(new ComboEvents.ComboListener() {
            @Override
            public void handle(ComboEvents.ComboData data) {
                launchOneBee();
            }
        });

        TriggerEvents.listeners.add(new TriggerEvents.TriggerListener() {
            @Override
            public void invoke() {
                recallBees();
            }
        });
    }

    public void recallBees() {
        // Counts bees actually sent back, so the sound plays only if at least one retreated.
        int flyingBees = 0;
        for (Bee b : bees) {
            if (b.isFlying()) {
                b.retreat();
                flyingBees++;
            }
            // The cap is checked after each bee, so the loop stops as soon as a second flying bee
            // has retreated, and any later flying bees keep going.
            if (flyingBees == 2)
                break;
        }

        // Play the bee buzz
        if (flyingBees > 0)
            SoundManager.getInstance().playEffect("sfx/bee.mp3");
    }

    /**
     * Unlike recallBees, this retreats every flying bee and plays no sound.
     */
    public void retreatAll() {
        for (Bee b : bees) {
            if (b.isFlying()) {
                b.retreat();
            }
        }
    }

    /**
     * Picks the first non-flying bee in list order and does nothing when none is idle.
     */
    public void launchOneBee() {
        Bee launchBee = null;
        for (Bee b : bees) {
            if (!b.isFlying()) {
                launchBee = b;
                break;
            }
        }

        if (launchBee != null) {
            launchBee.startFlying();
        }
    }
}
