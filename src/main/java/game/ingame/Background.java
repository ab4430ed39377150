/*
 * Draws four static backdrop layers in a fixed back-to-front order: sky, grass, tree, then house.
 * The tree sits near the right edge of the 7.20-unit width. The tree and house rest slightly below
 * the top of the grass, and the sky is stretched to the world height.
 */
package game.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.platform.Bounds;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.AnimatedActor;

public class Background extends Group {
	
	public AnimatedActor sky;

	public AnimatedActor grass;
	
	public AnimatedActor tree;
	
	public AnimatedActor house;
	
	public Background() {	
		AssetLoader assets = AssetsHolder.getInstance().assets;
		sky = new AnimatedActor(assets.getSprite("INGAMEgameBg.jpg"));
		
		grass = new AnimatedActor(assets.getSprite("INGAMEgrass.png"));		
		tree = new AnimatedActor(assets.getSprite("INGAMEtree.png"));
		house = new AnimatedActor(assets.getSprite("INGAMEhouseBubble.png"));
		
		tree.setX(7.20f - tree.getWidth() + 0.1f);
		tree.setY(grass.getHeight()-0.35f);
		house.setY(grass.getHeight() - 0.25f);
		
		sky.setHeight(Bounds.getWorldHeight());
	}
	
	public void drawLayers(Batch batch){
		sky.drawSelf(batch);
		grass.drawSelf(batch);
		tree.drawSelf(batch);
		house.drawSelf(batch);		
	}

	@Override
	public void draw (Batch batch, float parentAlpha) {		
		
		drawLayers(batch);
	}
	

}
