/*
 * Shows a short pulse-and-fade carrot target marker wherever a release event reports a position.
 * It uses a fixed pool of markers created up front and reuses them in turn. The constructor
 * registers a listener on the static ReleaseEvents list, so each instance reacts to releases for
 * as long as that list holds its listener.
 */
package game.ingame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.core.AssetsHolder;
import app.actions.PulseActions;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;
import app.ui.CallbackAction;
import app.events.ReleaseEvents;

import java.util.ArrayList;

public class TargetMarkers extends Group {
	
	public ArrayList<AnimatedActor> targets = new ArrayList<AnimatedActor>();
	
	public int nextIndex = 0;
	
	public TargetMarkers(int size) {

		for(int i = 0;i< size;i++){
			final AnimatedActor target = new AnimatedActor(AssetsHolder.getInstance().assets.getSprite("INGAMEtargetCarot.png"));
			ActorUtil.centerOrigin(target);
			targets.add(target);
			addActor(target);
			target.setVisible(false);
		}
		
		ReleaseEvents.listeners.add(new ReleaseEvents.ReleaseListener() {
			
			@Override
			public void handle(ReleaseEvents.ReleaseData releaseData) {
				showTarget(releaseData.position);
				
			}
		});
	}
	
	public void showTarget(Vector2 position){
		final AnimatedActor target = targets.get(nextIndex);
		// Clearing actions and resetting alpha and scale lets a marker that is still animating
		// restart from scratch when it is reused.
		target.clearActions();
		target.getColor().a = 1f;
		target.setVisible(true);
		target.setScale(0f, 0f);
		target.setPosition(position.x, position.y);
		SequenceAction action = new SequenceAction();
		action.addAction(PulseActions.buildPulseWithHold(1.0f, 0.2f));
		action.addAction(Actions.alpha(0f, 0.2f));
		// Fade and shrink run one after the other, not together: the marker is fully transparent
		// before it starts shrinking.
		action.addAction(Actions.scaleTo(0f, 0f, 0.2f));
		action.addAction(new CallbackAction(new CallbackAction.Callback() {
			
			@Override
			public void run() {
				target.setVisible(false);
				
			}
		}, 0f));
		target.addAction(action);
		
		nextIndex = nextIndex + 1;
		if(nextIndex >= targets.size()){
			nextIndex = 0;
		}
	
	}

}
