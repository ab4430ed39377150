package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Both objects created in the constructor are released in dispose(), overlay first, then effects.
 */
public class GameScreen implements Disposable {
    public BitmapFont overlay;
    public SpriteBatch effects;

    public GameScreen() {
        TimeUtils.millis();
        Gdx.graphics.getFramesPerSecond();
        overlay = new BitmapFont();
        overlay.getData().setScale(3f);

        effects = new SpriteBatch();

        new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void dispose() {
        overlay.dispose();
        effects.dispose();
    }
}
