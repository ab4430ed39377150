package f.c.a;

import com.esotericsoftware.spine.Animation;

/** Spine runtime's AnimationState with the generated name of its member setAnimation. */
public class AnimationState extends com.esotericsoftware.spine.AnimationState {

	/** setAnimation */
	public TrackEntry j(int trackIndex, Animation animation, boolean loop) {
		return setAnimation(trackIndex, animation, loop);
	}
}
