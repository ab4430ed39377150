/*
 * Draws a three-part cannon centred on x 3.6 and rotates only the barrel to face a target point.
 * aimAt measures the angle from Bounds.origin to the target. draw paints the barrel first, so the
 * middle and base pieces cover its lower end.
 */
package game.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.platform.Bounds;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;

public class Cannon extends Group {
	
	public AssetLoader assets;
	
	public AnimatedActor base;
	
	public AnimatedActor middle;
	
	public AnimatedActor barrel;
	
	public Cannon() {	
		assets = AssetsHolder.getInstance().assets;
		
		base = new AnimatedActor(assets.getSprite("INGAMEcannon3.png"));
		middle = new AnimatedActor(assets.getSprite("INGAMEcannon2.png"));
		barrel = new AnimatedActor(assets.getSprite("INGAMEcannon1.png"));
		
		base.setX(3.6f - (base.getWidth()/2f));
		middle.setX(3.6f - (middle.getWidth()/2f));
		barrel.setX(3.6f - (barrel.getWidth()/2f));
		
		base.setY(1.7f);
		middle.setY(2.0f);
		barrel.setY(2.8f);
		
		ActorUtil.centerOrigin(barrel);
		barrel.setOriginX(-0.35f);
		barrel.setOriginY(0f);
		
	}
	
	public void aimAt(Vector2 target){
		
		// Example: a target straight above the origin gives 90 degrees, and subtracting 90 leaves
		// rotation 0, an upright barrel. A target level to the right gives -90, which turns the
		// barrel clockwise.
		double radians = Math.atan2(target.y - Bounds.origin.y, target.x - Bounds.origin.x);
		float degrees = (float) (radians * 180f / Math.PI);
		barrel.setRotation(degrees - 90f);
		
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {	
				
		barrel.drawSelf(batch);
		middle.drawSelf(batch);
		base.drawSelf(batch);
		
	}


}
