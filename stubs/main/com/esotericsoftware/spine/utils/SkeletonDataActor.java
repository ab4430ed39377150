package com.esotericsoftware.spine.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Stand-in for the game's own variant of Spine's SkeletonActor, which no published runtime has: the
 * runtime's SkeletonActor that also holds its SkeletonData, so an animation can be played by its
 * index. Drawing and animating are the runtime's.
 */
public class SkeletonDataActor extends Actor {

	private final SkeletonActor skeletonActor = new SkeletonActor();

	private AnimationState state;

	private SkeletonData skeletonData;

	public SkeletonDataActor() {
	}

	public SkeletonDataActor(SkeletonRenderer renderer, SkeletonData skeletonData, AnimationState state, boolean resetBlendFunction) {
		setRenderer(renderer);
		setSkeleton(new Skeleton(skeletonData));
		setSkeletonData(skeletonData);
		setAnimationState(state);
		skeletonActor.setResetBlendFunction(resetBlendFunction);
	}

	public AnimationState getAnimationState() {
		return state;
	}

	public SkeletonData getSkeletonData() {
		return skeletonData;
	}

	/** Plays the animation at this index of the skeleton data on track 0. */
	public void setAnimation(int index, boolean loop) {
		state.setAnimation(0, skeletonData.getAnimations().get(index), loop);
	}

	public void setAnimationState(AnimationState state) {
		this.state = state;
		skeletonActor.setAnimationState(state);
		shareData();
	}

	public void setRenderer(SkeletonRenderer renderer) {
		skeletonActor.setRenderer(renderer);
	}

	public void setSkeleton(Skeleton skeleton) {
		skeletonActor.setSkeleton(skeleton);
	}

	public void setSkeletonData(SkeletonData skeletonData) {
		this.skeletonData = skeletonData;
		shareData();
	}

	// The state mixes from its current animation into the next one through its data, so a second
	// animation needs the state to know the skeleton data.
	private void shareData() {
		if (state != null && skeletonData != null) {
			state.setData(new AnimationStateData(skeletonData));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (state != null && skeletonActor.getSkeleton() != null) {
			skeletonActor.act(delta);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (skeletonActor.getRenderer() == null || skeletonActor.getSkeleton() == null) {
			return;
		}
		skeletonActor.setPosition(getX(), getY());
		skeletonActor.draw(batch, parentAlpha);
	}
}
