package app.physics;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import app.bee.Bee;
import app.bubble.board.BubbleActor;

/**
 * Handler passed to world.setContactListener in PhysicsWorld. Only beginContact does anything;
 * endContact, preSolve and postSolve are left empty.
 */
public class BubbleContactHandler implements ContactListener {

    @Override
    public void beginContact(Contact contact) {
        // Get the two colliding fixtures
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();

        if (fixtureA == null || fixtureB == null) return;

        // Extract user data from the fixtures' bodies
        Object userDataA = fixtureA.getBody().getUserData();
        Object userDataB = fixtureB.getBody().getUserData();

        // A contact is skipped whenever body A has no user data, even when body B has some.
        if (userDataA == null) return;

        // Figure out which is the bubble actor and which is the bee
        BubbleActor bubbleActor = null;
        Bee beeActor = null;

        // Either fixture may belong to either actor, so both sides are checked for each type.
        if (userDataA instanceof BubbleActor) {
            bubbleActor = (BubbleActor)userDataA;
        } else if (userDataB instanceof BubbleActor) {
            bubbleActor = (BubbleActor)userDataB;
        }

        if (userDataA instanceof Bee) {
            beeActor = (Bee)userDataA;
        } else if (userDataB instanceof Bee) {
            beeActor = (Bee)userDataB;
        }

        // If we found both, handle the collision
        if (bubbleActor != null && beeActor != null) {
            beeActor.reset();

            bubbleActor.onBeeHit();
        }
    }

    @Override
    public void preSolve(Contact contact, Manifold manifold) {

    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse contactImpulse) {

    }
}
