package game.bubble;

import com.badlogic.gdx.graphics.g2d.Batch;
import f.c.a.AnimationState;

import f.c.a.i_2;
import f.c.a.k_2;
import f.c.a.m;

public class SpineActor extends f.c.a.u.a {

	public SpineActor() {
		
	}

	/**
	 * Builds new objects from the given data on every call. Origin 0.34 is the centre of a 0.68
	 * bubble.
	 */
	public void setup(k_2 skeletonData) {
		
		D0(new m());
		
		E0(new i_2(skeletonData));
		
		C0(new AnimationState());
		
		F0(skeletonData);
		
		setOrigin(0.34f, 0.34f);
		
	}


	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

}
