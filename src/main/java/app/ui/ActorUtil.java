package app.ui;

import com.esotericsoftware.spine.AnimationState;

import app.platform.Bounds;

public class ActorUtil {
    public static void centerOrigin(f.b.a.v.a.b actor) {
        actor.g0(actor.I() / 2, actor.y() / 2);
    }

    public static void alignCenterX(f.b.a.v.a.b actor) {
        actor.v0(horizontalOffset(actor.I()));
    }

    public static void alignCenterY(f.b.a.v.a.b actor) {
        actor.w0(verticalOffset(actor.y()));
    }

    public static f.c.a.u.a createSpineActor(f.c.a.k_2 actorData) {
        f.c.a.m actor = new f.c.a.m();
        AnimationState state = new AnimationState();
        f.c.a.u.a stage = new f.c.a.u.a(actor, actorData, state, true);
        return stage;
    }

    // Returns the extra height beyond 1280 for a 720-wide view; if there is none,
    // stores the extra width beyond 720 for a 1280-high view and returns 0.
    public static float computeViewportOverflow() {
        float defaultHeight = 720;
        float vps = (float) f.b.a.g_2.b.getWidth() / (float) f.b.a.g_2.b.getHeight();
        float viewportHeight = defaultHeight / vps;
        float viewportOverflowHeight = viewportHeight - 1280;

        Bounds.scale = 0;

        if (viewportOverflowHeight <= 0) {
            float defaultWidth = 1280;
            float vps1 = (float) f.b.a.g_2.b.getHeight() / (float) f.b.a.g_2.b.getWidth();
            float viewportWidth = defaultWidth / vps1;
            float viewportOverflowWidth = viewportWidth - 720;
            Bounds.scale = viewportOverflowWidth;
            return 0;
        }

        return viewportOverflowHeight;
    }

    public static float verticalOffset(float actorHeight) {
        return Bounds.getViewHeight() / 2.0f - actorHeight / 2;
    }

    public static float horizontalOffset(float actorWidth) {
        return 360 - actorWidth / 2;
    }
}
