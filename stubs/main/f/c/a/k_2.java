package f.c.a;

import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;

/** Spine runtime's SkeletonData under its generated name: holds what the runtime's loader read. */
public class k_2 extends SkeletonData {

	public k_2(SkeletonData data) {
		setName(data.getName());
		getBones().addAll(data.getBones());
		getSlots().addAll(data.getSlots());
		getSkins().addAll(data.getSkins());
		setDefaultSkin(data.getDefaultSkin());
		getEvents().addAll(data.getEvents());
		getAnimations().addAll(data.getAnimations());
		getIkConstraints().addAll(data.getIkConstraints());
		getTransformConstraints().addAll(data.getTransformConstraints());
		getPathConstraints().addAll(data.getPathConstraints());
		setX(data.getX());
		setY(data.getY());
		setWidth(data.getWidth());
		setHeight(data.getHeight());
		setVersion(data.getVersion());
		setHash(data.getHash());
		setFps(data.getFps());
		setImagesPath(data.getImagesPath());
		setAudioPath(data.getAudioPath());
	}

	/** getAnimations */
	public Array<Animation> h() {
		return getAnimations();
	}
}
