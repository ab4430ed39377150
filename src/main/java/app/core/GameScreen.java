/*
 * Holds a default BitmapFont drawn at three times its size and a SpriteBatch, both created in the
 * constructor. Their lifetime ends in dispose(), so neither field is usable after that call.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Both objects created in the constructor are released in dispose(), font first, then batch.
 */
public class GameScreen implements Disposable {
    public BitmapFont font;
    public SpriteBatch batch;

    public GameScreen() {
        TimeUtils.millis();
        Gdx.graphics.getFramesPerSecond();
        font = new BitmapFont();
        font.getData().setScale(3f);

        batch = new SpriteBatch();

        new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public void dispose() {
        font.dispose();
        batch.dispose();
    }
}
