package app.physics;

import com.badlogic.gdx.math.Vector2;
import f.b.a.u.a.Body;
import f.b.a.u.a.BodyDef;
import f.b.a.u.a.CircleShape;
import f.b.a.u.a.PolygonShape;
import f.b.a.u.a.World;

import app.platform.Bounds;
import app.bee.Bee;
import app.bubble.board.BubbleActor;
import f.b.a.g_2;
import f.b.a.u.a.a;
import f.b.a.u.a.b;
import f.b.a.u.a.e_2;
import f.b.a.u.a.f_2;

/**
 * Created lazily by getInstance and reused after that.
 */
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
        a.a();
        // Gravity points down at 10 units per second squared; true lets resting bodies sleep.
        world = new World(new Vector2(0, -10), true);
        BubbleContactHandler contactHandler = new BubbleContactHandler();
        world.u(contactHandler);
        new b();
        circleShape = new CircleShape();
        // Walls are built once, here.
        createWalls();
    }
    public Body createBlock(Bee bee) {
        // create block shape and definition
        PolygonShape groundShape = new PolygonShape();
        groundShape.c(0.27f, 0.23f);


        BodyDef bodyDef = new BodyDef();
        bodyDef.a = BodyDef.BodyType.StaticBody;
        Body groundBody = world.l(bodyDef);
        f_2 fixtureDef = new f_2();
        fixtureDef.a = groundShape;
        fixtureDef.d = 0.5f;
        fixtureDef.b = 0.4f;
        e_2 filter = fixtureDef.f;
        filter.a = 5;
        filter.b = 4;
        fixtureDef.c = 0.6f;
        groundBody.b(fixtureDef);
        groundShape.a();
        groundBody.n(bee);
        return groundBody;
    }

    public void createWalls() {
        PolygonShape wallShape = new PolygonShape();
        wallShape.c(20, Bounds.getViewScale());

        f_2 fixtureDef = new f_2();
        fixtureDef.a = wallShape;
        fixtureDef.d = 0.5f;
        fixtureDef.b = 0.4f;
        fixtureDef.c = 0.6f;

        BodyDef bodyDef = new BodyDef();
        bodyDef.a = BodyDef.BodyType.StaticBody;
        // The same bodyDef serves for both wide bodies; only bodyDef.b changes between them, -20
        // and then 27.2.
        bodyDef.b.set(-20, 0);
        Body groundBody = world.l(bodyDef);
        groundBody.b(fixtureDef);
        bodyDef.b.set(27.2f, 0);
        groundBody = world.l(bodyDef);
        groundBody.b(fixtureDef);
        // Reset to 0 so the seven bodies below all start from the same bodyDef.
        bodyDef.b.set(0, 0);

        wallShape.c(0.05f, 0.7f);
        for( int i=0; i<7; i++ ){
            groundBody = world.l( bodyDef );
            // Body i gets i*1.2 here, so the values run 0, 1.2, ... up to 7.2.
            groundBody.k( i*1.2f, 0.7f, 0 );
            groundBody.b( fixtureDef );
        }
        wallShape.a();
    }

    /**
     * Bubble bodies share circleShape, and this call sets its radius to 0.34 for whatever uses it
     * next.
     */
    public Body createBubble(BubbleActor actor) {
        // create bubble shape and definition
        circleShape.b(0.34f);

        BodyDef bodyDef = new BodyDef();
        bodyDef.a = BodyDef.BodyType.StaticBody;
        bodyDef.b.set(-100, -100);
        Body groundBody = world.l(bodyDef);
        f_2 fixtureDef = new f_2();
        fixtureDef.a = circleShape;
        fixtureDef.d = 0.5f;
        fixtureDef.b = 0.4f;
        e_2 filter = fixtureDef.f;
        // Keep these filter values in step with createBubbleFixtureDef, which uses the same 2 and
        // 1.
        filter.a = 2;
        filter.b = 1;
        fixtureDef.c = 0.6f;
        groundBody.b(fixtureDef);
        groundBody.n(actor);
        return groundBody;
    }

    /**
     * Uses circleShape at whatever radius the last create call set. Its filter 3/3 matches no
     * other body here.
     */
    public Body createSensorBody() {
        BodyDef bodyDef = new BodyDef();
        bodyDef.a = BodyDef.BodyType.StaticBody;
        bodyDef.b.set(100, 100);
        Body groundBody = world.l(bodyDef);
        f_2 fixtureDef = new f_2();
        fixtureDef.a = circleShape;
        fixtureDef.d = 0.5f;
        fixtureDef.b = 0.4f;
        e_2 filter = fixtureDef.f;
        filter.a = 3;
        filter.b = 3;
        fixtureDef.c = 0.6f;
        groundBody.b(fixtureDef);
        return groundBody;
    }

    /**
     * The def holds the shared circleShape itself, so it sees the radius set when it is used, not
     * only the 0.272 set here.
     */
    public f_2 createProjectileFixtureDef() {
        circleShape.b(0.272f);

        f_2 fixtureDef = new f_2();
        fixtureDef.a = circleShape;
        fixtureDef.d = 0.5f;
        fixtureDef.b = 0.4f;
        e_2 filter = fixtureDef.f;
        filter.a = 4;
        filter.b = 1;
        fixtureDef.c = 0.6f;
        return fixtureDef;
    }

    public f_2 createBubbleFixtureDef() {
        circleShape.b(0.272f);

        f_2 fixtureDef = new f_2();
        fixtureDef.a = circleShape;
        fixtureDef.d = 0.5f;
        fixtureDef.b = 0.4f;
        e_2 filter = fixtureDef.f;
        filter.a = 2;
        filter.b = 1;
        fixtureDef.c = 0.6f;
        return fixtureDef;
    }

    // fixed-timestep update, as many steps as the frame's time holds
    public void step() {
        float frameTime = g_2.b.h();
        accumulator += Math.min(frameTime, 0.25f);
        while (accumulator >= 1 / 60f) {
            accumulator -= 1 / 60f;
            world.v(1 / 60f, 6, 2);
        }
    }
}
