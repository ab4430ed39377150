// Device stand-in: starts the launcher activity under Robolectric on a stand-in GL surface, replays the steps in
// -Dsteps ("wait S;tap X Y;drag X1 Y1 X2 Y2;back", surface pixels from the top left) and prints what is shown.
package device;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Run: mvn -B test -Dtest=Device -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="wait 1;tap 360 735;wait 2".
 * Frames are drawn at 50 per second of game time: each advances the Android clock and main looper, libGDX timers and
 * Gdx.graphics.getDeltaTime() by 20 ms. Where the program fails, it prints the step and the exception, and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
    public static final String LAUNCHER = "com.quatelio.bunnybubble.AndroidLauncher";
    public static final int WIDTH = 720;
    public static final int HEIGHT = 1280;
    static final long FRAME_MILLIS = 20;

    public Activity activity;
    public AndroidGraphics graphics;
    final GL10 surface = StandInGL.gl10();
    String phase = "";
    /** Game time in milliseconds, counted from the real clock at create, and how far that clock ran ahead of it. */
    long gameMillis;
    long realLead;

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        try {
            start(LAUNCHER);
            phase = "describing the state after start";
            System.out.print(describe("start"));
            for (String step : System.getProperty("steps", "wait 2").split(";")) {
                if (step.isBlank()) continue;
                phase = "step '" + step.trim() + "'";
                step(step.trim().split("\\s+"));
                phase = "describing the state after '" + step.trim() + "'";
                System.out.print(describe(step.trim()));
            }
        } catch (ClassNotFoundException e) {
            System.out.println("DEVICE STOPPED at " + phase + ": class not found: " + e.getMessage());
        } catch (Throwable e) {
            System.out.println("DEVICE STOPPED at " + phase + ": " + e);
            e.printStackTrace(System.out);
        }
    }

    /**
     * Each launch runs in a new process on a device, while Robolectric keeps one class loader for the whole run:
     * the program's singletons and event registries start anew here.
     */
    static void newProcess() throws Exception {
        String[] holders = {"app.dialog.DialogManager", "app.ui.screen.TransitionPanel", "app.ui.levelmap.AvatarWidget",
                "app.config.ConfigManager", "app.quest.QuestManager", "app.audio.SoundManager", "app.physics.PhysicsWorld",
                "app.tutorial.TutorialOverlay", "app.player.data.GameManager", "app.core.AssetsHolder", "app.core.GameEventBus",
                "game.bubble.BallExplodeEffect", "game.bubble.ElectricSparks"};
        for (String name : holders) {
            for (Field field : Class.forName(name).getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()) && !field.getType().isPrimitive()) {
                    field.set(null, null);
                }
            }
        }
        for (String name : new String[] {"Value", "Trigger", "IceThaw", "Refresh", "Pause", "Pop", "Combo", "Message", "Progress",
                "Exit", "Point", "Drag", "WoodHit", "Load", "Save", "Release", "GameOver"}) {
            Field listeners = Class.forName("app.events." + name + "Events").getField("listeners");
            listeners.set(null, listeners.getType().getConstructor().newInstance());
        }
        Class.forName("app.platform.Bounds").getField("level").setInt(null, 0);
        Class.forName("app.platform.Bounds").getField("levelAdvanced").setBoolean(null, false);
        Class.forName("app.bubble.action.ShotController").getField("aimGuideOn").setBoolean(null, false);
    }

    /** Builds the activity, gives it the stand-in GL and a WIDTH x HEIGHT surface (create, resize) and one frame. */
    public void start(String launcher) throws Exception {
        phase = "starting a new process";
        newProcess();
        phase = "loading " + launcher;
        Class<? extends Activity> type = Class.forName(launcher).asSubclass(Activity.class);
        phase = "starting the activity (onCreate to onResume)";
        RuntimeEnvironment.setQualifiers("w" + WIDTH / 2 + "dp-h" + HEIGHT / 2 + "dp-xhdpi");
        // the device's media player knows every track as ten minutes long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        activity = Robolectric.buildActivity(type).setup().get();
        graphics = (AndroidGraphics) Gdx.graphics;
        phase = "onSurfaceCreated";
        graphics.onSurfaceCreated(surface, new EGLConfig() {});
        GL20 gl = StandInGL.gl20();
        graphics.setGL20(gl);
        Gdx.gl = gl;
        Gdx.gl20 = gl;
        phase = "onSurfaceChanged (create, resize)";
        gameMillis = System.nanoTime() / 1000000;
        graphics.onSurfaceChanged(surface, WIDTH, HEIGHT);
        phase = "first frame";
        frame();
    }

    public void step(String... words) throws Exception {
        float[] at = new float[words.length - 1];
        for (int i = 1; i < words.length; i++) at[i - 1] = Float.parseFloat(words[i]);
        switch (words[0]) {
            case "wait":
                for (long frames = Math.round(at[0] * 1000 / FRAME_MILLIS); frames > 0; frames--) frame();
                break;
            case "tap":
                drag(at[0], at[1], at[0], at[1], 0);
                break;
            case "drag":
                drag(at[0], at[1], at[2], at[3], 10);
                break;
            case "back":
                key(KeyEvent.ACTION_DOWN);
                key(KeyEvent.ACTION_UP);
                break;
            default:
                throw new IllegalArgumentException("unknown step (wait S, tap X Y, drag X1 Y1 X2 Y2, back)");
        }
    }

    /** Touch down at (x1, y1), moves to (x2, y2) in the given number of frames, touch up there; a frame after each. */
    public void drag(float x1, float y1, float x2, float y2, int moves) throws Exception {
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= moves; i++) {
            touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
        }
        touch(down, MotionEvent.ACTION_UP, x2, y2);
    }

    void touch(long down, int action, float x, float y) throws Exception {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    void key(int action) throws Exception {
        long now = SystemClock.uptimeMillis();
        activity.dispatchKeyEvent(new KeyEvent(now, now, action, KeyEvent.KEYCODE_BACK, 0));
        frame();
    }

    /** Advances every clock by one frame, then draws it (input events, posted runnables, render). */
    public void frame() throws Exception {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MILLIS));
        // libGDX timers read the real clock: their tasks are delayed by the real time spent beyond one frame. A task
        // scheduled during a frame (or create) fires late by the real time that call had taken before scheduling it.
        gameMillis += FRAME_MILLIS;
        long lead = realLead;
        realLead = System.nanoTime() / 1000000 - gameMillis;
        Object timerThread = field(Timer.class, null, "thread");
        if (timerThread != null) {
            Array<?> timers = (Array<?>) field(timerThread.getClass(), timerThread, "instances");
            Method update = Timer.class.getDeclaredMethod("update", long.class, long.class);
            update.setAccessible(true);
            for (int i = 0; i < timers.size; i++) {
                Timer timer = (Timer) timers.get(i);
                timer.delay(realLead - lead);
                update.invoke(timer, System.nanoTime() / 1000000, 5000L);
            }
        }
        Field lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        lastFrameTime.setAccessible(true);
        lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_MILLIS * 1000000);
        graphics.onDrawFrame(surface);
    }

    /** The screen shown, the dialogs open, and each visible label, touchable actor and image held in
     * a field of its parent, of every stage. */
    public String describe(String after) throws Exception {
        StringBuilder out = new StringBuilder("== after " + after + "\n");
        ApplicationListener listener = Gdx.app.getApplicationListener();
        Object screen = listener instanceof Game ? ((Game) listener).getScreen() : null;
        out.append("screen: ").append(screen == null ? "none" : screen.getClass().getName()).append('\n');
        out.append("dialogs: ").append(dialogs()).append('\n');
        Map<Stage, String> stages = new LinkedHashMap<>();
        addStages(screen, stages);
        addStages(listener, stages);
        for (Map.Entry<Stage, String> stage : stages.entrySet()) {
            out.append("stage ").append(stage.getValue()).append('\n');
            describe(stage.getKey().getRoot(), true, 1, out);
        }
        return out.toString();
    }

    void describe(Actor actor, boolean touchable, float alpha, StringBuilder out) {
        if (!actor.isVisible()) return;
        alpha *= actor.getColor().a;
        touchable &= actor.getTouchable() != Touchable.disabled;
        boolean touch = touchable && actor.getTouchable() == Touchable.enabled
                && actor.getListeners().size + actor.getCaptureListeners().size > 0;
        String image = actor instanceof Image && !touch ? fieldName(actor) : null;
        if (actor instanceof Label || touch || image != null) {
            String text = actor instanceof Label ? ((Label) actor).getText().toString().replace("\n", "\\n") : null;
            out.append(text != null ? "  label \"" + text + "\"" + (touch ? " touchable" : "")
                            : image != null ? "  image " + image : "  touchable")
                    .append(' ').append(actor.getClass().getName()).append(' ').append(bounds(actor));
            if (alpha < 1) out.append(String.format(Locale.ROOT, " alpha %.2f", alpha));
            out.append('\n');
        }
        if (actor instanceof Group) {
            Array<Actor> children = ((Group) actor).getChildren();
            for (int i = 0; i < children.size; i++) describe(children.get(i), touchable, alpha, out);
        }
    }

    /** The name of the parent's field that holds the actor, or null. */
    static String fieldName(Actor actor) {
        Object parent = actor.getParent();
        for (Class<?> type = parent.getClass(); type != Group.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                try {
                    field.setAccessible(true);
                    if (!Modifier.isStatic(field.getModifiers()) && field.get(parent) == actor) return field.getName();
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // not readable: not named
                }
            }
        }
        return null;
    }

    /** Left,top-right,bottom in surface pixels of the actor's corners. */
    static String bounds(Actor actor) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int corner = 0; corner < 4; corner++) {
            Vector2 point = actor.localToScreenCoordinates(
                    new Vector2(corner % 2 * actor.getWidth(), corner / 2 * actor.getHeight()));
            left = Math.min(left, point.x);
            right = Math.max(right, point.x);
            top = Math.min(top, point.y);
            bottom = Math.max(bottom, point.y);
        }
        return Math.round(left) + "," + Math.round(top) + "-" + Math.round(right) + "," + Math.round(bottom);
    }

    static String dialogs() {
        try {
            Class<?> manager = Class.forName("app.dialog.DialogManager");
            Object instance = field(manager, null, "instance");
            return instance == null ? "none (no DialogManager yet)"
                    : String.valueOf(field(manager, instance, "activeIndices"));
        } catch (ReflectiveOperationException | LinkageError e) {
            return "unknown (" + e + ")";
        }
    }

    /** Adds each stage held in a field of owner (or its superclasses), named owner class.field. */
    static void addStages(Object owner, Map<Stage, String> stages) throws IllegalAccessException {
        if (owner == null) return;
        for (Class<?> type = owner.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType().isPrimitive()) continue;
                field.setAccessible(true);
                Object value = field.get(owner);
                if (value instanceof Stage) {
                    stages.putIfAbsent((Stage) value, owner.getClass().getName() + "." + field.getName());
                }
            }
        }
    }

    static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
