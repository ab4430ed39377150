package app.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.dialog.DialogManager;
import app.platform.Bounds;
import app.platform.GameApp;

/**
 * setup the viewport and stage (holds all ui object)
 * */
public abstract class BaseScreen implements Screen {
    public Stage stage;
    public OrthographicCamera camera;
    public GameApp game;
    public boolean backHandled = false;

    public boolean initialized;
    public float baseViewportWidth;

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
        camera = new OrthographicCamera();

        // stage
        createStage();
    }

    public abstract void onEnter();
    public abstract void onBack();
    public abstract void createStage();

    @Override
    public void show(){
        backHandled = false;

        // Register input
        Gdx.input.setInputProcessor(stage);

        // On enter
        onEnter();
    }
    @Override public void resume(){}
    @Override public void pause(){}
    @Override public void dispose(){}

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The value is capped at 1/30, about 0.033, so a 0.2 stall passes as 0.033.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1f / 30f));
        stage.draw();


        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK))
        {
            // Back goes only to the newest active dialog, the last index, and stops there. The
            // screen pauses only when no dialog is active.
            var popups = DialogManager.getInstance().activeIndices;
            if(popups.size() > 0){
                DialogManager.getInstance().dialogs.get(popups.get(popups.size()-1)).close();
                return;
            }
            game.currentScreen.requestBack();
        }
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);

        // The offset is applied once, on the first resize. Later resizes only write back the saved
        // baseViewportWidth.
        if(!initialized){
            initialized = true;

            baseViewportWidth = camera.viewportWidth - Bounds.extraHeight;
            camera.translate(-Bounds.extraHeight / 2, 0);
        }

        camera.viewportWidth = baseViewportWidth;
        camera.update();
    }

    /** avoid immediate recall */
    public void requestBack() {
        // onBack runs only while backHandled is false. Repeated calls before backHandled is
        // cleared run it once.
        if(backHandled) return;
        backHandled = true;
        onBack();
    }

    @Override
    public void hide(){}

    public Stage getStage() {
        return stage;
    }
}
