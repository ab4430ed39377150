/*
 * Image holding one texture region sized to a 0.68-unit bubble, which can draw that region
 * straight to a batch at any position and scale, tinted by its own color.
 */
package game.bubble;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class BubbleImage extends Image {

	public TextureRegion region;

	public BubbleImage() {
		
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
		setDrawable(new TextureRegionDrawable(region));
		setWidth(0.68f);
		setHeight(0.68f);
		setOrigin(0.34f, 0.34f);

	}

	/**
	 * Draws at the given (x, y) rather than the actor's position, and needs setRegion to have been
	 * called first. The batch color is set back to white afterwards so later draws are not tinted.
	 */
	public void drawSprite(Batch batch, float x, float y, float scale) {
		if(!isVisible()){
			return;
		}
		
		batch.setColor(getColor());
		
		batch.draw(region, x, y, getOriginX(), getOriginY(), getWidth(),
				getHeight(), scale, scale, getRotation());
		
		batch.setColor(Color.WHITE);

	}

}
