/*
 * Owns one lazily created Box2D world with gravity (0, -10) and builds its bodies. At construction
 * it adds static walls and posts, and on request it adds a box per bee, a circle per bubble actor,
 * a circle body with no user data, and fixture definitions. Bees and bubble actors are stored as
 * body user data for BubbleContactHandler to read. One CircleShape serves every circle fixture, so
 * its radius is whatever the last setRadius call left. step advances the world in fixed 1/60 s
 * steps.
 */
package app.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import app.platform.Bounds;
import app.bee.Bee;
import app.bubble.board.BubbleActor;

public class PhysicsWorld {
    public static PhysicsWorld instance;
    public World world;
    public float accumulator = 0f;
    public CircleShape circleShape;
    public static PhysicsWorld getInstance() {
        if (instance == null) instance = new PhysicsWorld();
        return instance;
    }
    // box2D: world setup
    // assign the contact handler
    public PhysicsWorld() {
        Box2D.init();
        world = new World(new Vector2(0, -10), true);
        BubbleContactHandler contactHandler = new BubbleContactHandler();
        world.setContactListener(contactHandler);
        new Box2DDebugRenderer();
        circleShape = new CircleShape();
        createWalls();
    }
    public Body createBlock(Bee bee) {
        // create block shape and definition
        PolygonShape groundShape = new PolygonShape();
        groundShape.setAsBox(0.27f, 0.23f);


        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        Body body = world.createBody(bodyDef);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = groundShape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        Filter filter = fixtureDef.filter;
        // Two fixtures collide only if each one's categoryBits share a bit with the other's
        // maskBits. Against a projectile (category 4, mask 1), 5 & 1 = 1 and 4 & 4 = 4, so they
        // collide. Against a bubble fixture (category 2, mask 1), 2 & 4 = 0, so they do not.
        filter.categoryBits = 5;
        filter.maskBits = 4;
        fixtureDef.restitution = 0.6f;
        body.createFixture(fixtureDef);
        // The fixture keeps its own copy of the shape, so the shape can be disposed right after
        // createFixture.
        groundShape.dispose();
        body.setUserData(bee);
        return body;
    }

    public void createWalls() {
        PolygonShape wallShape = new PolygonShape();
        wallShape.setAsBox(20, Bounds.getWorldHeight());

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = wallShape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        fixtureDef.restitution = 0.6f;

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // The same bodyDef serves for both wide bodies; only bodyDef.position changes between them,
        // -20 and then 27.2.
        bodyDef.position.set(-20, 0);
        Body groundBody = world.createBody(bodyDef);
        groundBody.createFixture(fixtureDef);
        bodyDef.position.set(27.2f, 0);
        groundBody = world.createBody(bodyDef);
        groundBody.createFixture(fixtureDef);
        bodyDef.position.set(0, 0);

        // fixtureDef still points at wallShape, so resizing it here changes only the fixtures
        // created after this line.
        wallShape.setAsBox(0.05f, 0.7f);
        for( int i=0; i<7; i++ ){
            groundBody = world.createBody( bodyDef );
            // This gives posts 0.1 wide and 1.4 tall at x = 0, 1.2, … 7.2, standing from y 0 to
            // 1.4. The first and last posts meet the inner edges of the two wide bodies.
            groundBody.setTransform( i*1.2f, 0.7f, 0 );
            groundBody.createFixture( fixtureDef );
        }
        wallShape.dispose();
    }

    public Body createBubble(BubbleActor actor) {
        // create bubble shape and definition
        circleShape.setRadius(0.34f);

        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(-100, -100);
        Body body = world.createBody(bodyDef);
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        Filter filter = fixtureDef.filter;
        filter.categoryBits = 2;
        filter.maskBits = 1;
        fixtureDef.restitution = 0.6f;
        body.createFixture(fixtureDef);
        body.setUserData(actor);
        return body;
    }

    public Body createSensorBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(100, 100);
        Body body = world.createBody(bodyDef);
        FixtureDef fixtureDef = new FixtureDef();
        // No radius is set here, so this circle takes the radius from whichever call set it last:
        // 0.34 after createBubble, or 0.272 after the fixture-definition methods.
        fixtureDef.shape = circleShape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        Filter filter = fixtureDef.filter;
        filter.categoryBits = 3;
        filter.maskBits = 3;
        fixtureDef.restitution = 0.6f;
        body.createFixture(fixtureDef);
        return body;
    }

    public FixtureDef createProjectileFixtureDef() {
        // The returned definition only refers to circleShape, and the radius is read when a
        // fixture is created from it. A createBubble call in between would turn it into 0.34.
        circleShape.setRadius(0.272f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        Filter filter = fixtureDef.filter;
        filter.categoryBits = 4;
        filter.maskBits = 1;
        fixtureDef.restitution = 0.6f;
        return fixtureDef;
    }

    public FixtureDef createBubbleFixtureDef() {
        circleShape.setRadius(0.272f);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = circleShape;
        fixtureDef.density = 0.5f;
        fixtureDef.friction = 0.4f;
        Filter filter = fixtureDef.filter;
        filter.categoryBits = 2;
        filter.maskBits = 1;
        fixtureDef.restitution = 0.6f;
        return fixtureDef;
    }

    // fixed-timestep update, as many steps as the frame's time holds
    public void step() {
        float frameTime = Gdx.graphics.getDeltaTime();
        // Capping a frame at 0.25 s limits one call to 15 steps. For example, a 0.04 s frame runs
        // two steps and carries about 0.0067 s over to the next call.
        accumulator += Math.min(frameTime, 0.25f);
        while (accumulator >= 1 / 60f) {
            accumulator -= 1 / 60f;
            world.step(1 / 60f, 6, 2);
        }
    }
}
