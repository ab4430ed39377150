/*
 * Spine skeleton actor that starts empty and is filled by setup. setup builds a renderer, skeleton
 * and animation state from the given skeleton data and centres the origin on a 0.68-unit bubble.
 */
package game.bubble;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.graphics.g2d.Batch;

public class SpineActor extends SkeletonDataActor {

	public SpineActor() {
		
	}

	public void setup(SkeletonData skeletonData) {
		
		setRenderer(new SkeletonRenderer());
		
		setSkeleton(new Skeleton(skeletonData));
		
		setAnimationState(new AnimationState());
		
		setSkeletonData(skeletonData);
		
		setOrigin(0.34f, 0.34f);
		
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

}
