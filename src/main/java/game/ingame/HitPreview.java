package game.ingame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.bubble.Bubble;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;

import java.util.ArrayList;
import java.util.Iterator;

public class HitPreview extends Group {

	public ArrayList<AnimatedActor> previews = new ArrayList<AnimatedActor>();

	/**
	 * All markers share one region object, so any change to it affects every marker.
	 */
	public HitPreview(int size) {

		TextureRegion region = AssetsHolder.getInstance().assets
				.getSprite("INGAMEbbPreview.png");
		region.getRegionWidth();
		region.getRegionHeight();
		for (int i = 0; i < size; i++) {
			AnimatedActor preview = new AnimatedActor(region);
			previews.add(preview);
			ActorUtil.centerOrigin(preview);
			preview.setScale(1.0f);
		}

	}

	public void hidePreviews() {
		for (AnimatedActor actor : previews) {
			actor.setVisible(false);
		}
	}

	/**
	 * Hides every marker, then places one at the actor centre of each bubble that has an actor.
	 * Bubbles without an actor get no marker.
	 */
	public void showPreviews(ArrayList<Bubble> list) {
		hidePreviews();
		Iterator<Bubble> listIterator = list.iterator();
		int index = 0;

		while(listIterator.hasNext()){
			Bubble b = listIterator.next();
			if(b.getActor() == null){
				continue;
			}
			Vector2 next = b.getActor().getCenter();
			
			// With size 0, this throws as soon as any bubble has an actor.
			previews.get(index).setPosition(next.x, next.y);
			previews.get(index).setVisible(true);

			index++;
			// Wraps around when there are more bubbles than markers.
			if(index >= previews.size()){
				index = 0;
			}
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Markers are not children, so they are drawn here directly instead of through super.draw.
		Iterator<AnimatedActor> listIterator = previews.iterator();
		while(listIterator.hasNext()){
			AnimatedActor previewActor = listIterator.next();
			
			previewActor.drawSelf(batch);
		}
	}

}
