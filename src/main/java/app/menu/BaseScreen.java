package app.menu;

import com.badlogic.gdx.scenes.scene2d.Stage;
import f.b.a.l_2;
import f.b.a.q.h_2;

import app.dialog.DialogManager;
import app.platform.Bounds;
import app.platform.GameApp;

/**
 * setup the viewport and stage (holds all ui object)
 * */
public abstract class BaseScreen implements l_2 {
    public Stage stage;
    public h_2 camera;
    public GameApp game;
    public boolean shown = false;

    public boolean initialized;
    public float baseX;

    /**
     * initViews, and with it createStage, runs before subclass field initializers and constructor
     * bodies. createStage may only use fields set here.
     */
    public BaseScreen(GameApp game){
        this.game = game;
        initViews();
    }

    /**
     * camera must exist before createStage, because subclasses pass it to the stage.
     */
    public final void initViews(){
        initialized = false;

        // cam
        camera = new h_2();

        // stage
        createStage();
    }

    public abstract void onEnter();
    public abstract void onBack();
    public abstract void createStage();

    @Override
    public void show(){
        shown = false;

        // Register input
        f.b.a.g_2.d.a(stage);

        // On enter
        onEnter();
    }
    @Override public void b(){}
    @Override public void pause(){}

    @Override
    public void a(float delta) {
        f.b.a.g_2.f.d(0, 0, 0, 1);
        // clear the colour buffer
        f.b.a.g_2.f.J(16384);

        // The value is capped at 1/30, about 0.033, so a 0.2 stall passes as 0.033.
        stage.act(Math.min(f.b.a.g_2.b.h(), 1f / 30f));
        stage.draw();


        // 4 is the back key
        if (f.b.a.g_2.d.f(4))
        {
            // Back goes only to the newest active dialog, the last index, and stops there. The
            // screen pauses only when no dialog is active.
            var popups = DialogManager.getInstance().activeIndices;
            if(popups.size() > 0){
                DialogManager.getInstance().dialogs.get(popups.get(popups.size()-1)).close();
                return;
            }
            game.currentScreen.requestPause();
        }
    }

    @Override
    public void c(int width, int height) {
        stage.getViewport().update(width, height);

        // The offset is applied once, on the first resize. Later resizes only write back the saved
        // baseX.
        if(!initialized){
            initialized = true;

            baseX = camera.j - Bounds.offsetX;
            camera.e(-Bounds.offsetX / 2, 0);
        }

        camera.j = baseX;
        camera.d();
    }

    /** avoid immediate recall */
    public void requestPause() {
        // onBack runs only while shown is false. Repeated calls before shown is cleared run it
        // once.
        if(shown) return;
        shown = true;
        onBack();
    }

    @Override
    public void d(){}

    public Stage getStage() {
        return stage;
    }
}
