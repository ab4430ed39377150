package f.c.a.u;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.utils.SkeletonActor;

import f.c.a.AnimationState;
import f.c.a.i_2;
import f.c.a.k_2;
import f.c.a.m;

/**
 * The game's Spine actor under its generated name: the runtime's SkeletonActor that also holds its
 * SkeletonData, so an animation can be played by its index. Drawing and animating are the runtime's.
 */
public class a extends Actor {

	private final SkeletonActor skeletonActor = new SkeletonActor();

	private AnimationState state;

	private k_2 skeletonData;

	public a() {
	}

	public a(m renderer, k_2 skeletonData, AnimationState state, boolean resetBlendFunction) {
		D0(renderer);
		E0(new i_2(skeletonData));
		F0(skeletonData);
		C0(state);
		skeletonActor.setResetBlendFunction(resetBlendFunction);
	}

	/** getAnimationState */
	public AnimationState z0() {
		return state;
	}

	/** getSkeletonData */
	public k_2 A0() {
		return skeletonData;
	}

	/** Plays the animation at this index of the skeleton data on track 0. */
	public void B0(int index, boolean loop) {
		state.j(0, skeletonData.h().get(index), loop);
	}

	/** setAnimationState */
	public void C0(AnimationState state) {
		this.state = state;
		skeletonActor.setAnimationState(state);
		shareData();
	}

	/** setRenderer */
	public void D0(m renderer) {
		skeletonActor.setRenderer(renderer);
	}

	/** setSkeleton */
	public void E0(i_2 skeleton) {
		skeletonActor.setSkeleton(skeleton);
	}

	/** setSkeletonData */
	public void F0(k_2 skeletonData) {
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
