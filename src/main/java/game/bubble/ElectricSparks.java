/*
 * Keeps one shared group of five electric spark spine actors and reuses them in turn, so up to
 * five sparks can show together. Each playSpark shows the next spark and plays its animation index
 * 2 once. It then fades the spark out over 0.3 s and hides it.
 */
package game.bubble;

import com.esotericsoftware.spine.utils.SkeletonDataActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.CallbackAction;

import java.util.ArrayList;

public class ElectricSparks extends Group {

	public int index = 0;

	public ArrayList<SkeletonDataActor> sparks = new ArrayList<SkeletonDataActor>();

	public static ElectricSparks instance;

	public ElectricSparks() {
		for (int i = 0; i < 5; i++) {
			SkeletonDataActor effect = ActorUtil
					.createSpineActor(AssetsHolder.getInstance().assets
							.getSkeleton("spine/Bubble_Electric"));
			effect.setVisible(false);
			sparks.add(effect);
			addActor(effect);
		}
		index = 0;
	}

	public static ElectricSparks getInstance() {
		if (instance == null) {
			instance = new ElectricSparks();
		}
		return instance;
	}

	public void playSpark(float y) {
		final SkeletonDataActor spark = sparks.get(index);
		spark.setVisible(true);
		spark.setAnimation(2, false);
		// The group, not the spark, is moved, so every spark still showing jumps to the new y. x
		// is fixed at 3.6.
		this.setX(3.6f);
		this.setY(y);

		SequenceAction action = new SequenceAction();
		action.addAction(Actions.alpha(0f, 0.3f));
		action.addAction(new CallbackAction(new CallbackAction.Callback() {

			@Override
			public void run() {
				spark.setVisible(false);

			}

		}, 0f));

		spark.addAction(action);

		// After the fifth spark the index wraps to 0, so the sixth call reuses the first spark.
		index++;
		if (index >= sparks.size()) {
			index = 0;
		}
	}

}
