/*
 * Ties one bubble model to a scene2d view and a Box2D body and plays each end of that bubble's
 * life as an action sequence on the view. attachTo binds a bubble and resets all per-use state, so
 * one actor can be reused for many bubbles. pop, popDelayed and snapToGrid check the fired flag
 * and set it, so each runs at most once per attachment. Each sequence uses a zero-degree rotateBy
 * only as a timed wait and ends in freeze, which hides the view and stops the body. The body stays
 * inactive except while drop or fallAway have made it dynamic.
 */
package app.bubble.board;

import static com.badlogic.gdx.math.MathUtils.ceil;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.bubble.Bubble;
import app.bubble.ChangeBubble;
import app.config.ConfigManager;
import app.events.PopEvents;
import app.events.ProgressEvents;
import app.events.RefreshEvents;
import app.physics.PhysicsWorld;
import app.platform.Bounds;
import app.audio.SoundManager;
import app.ui.CallbackAction;
import app.ui.MiscUtil;

public class BubbleActor {

	public Group stage;
	public Body body;
	public game.bubble.BubbleView view;
	/**
	 * Counts throttled bee hits since the last attachTo; snapToGrid adds 140 points for each one.
	 */
	public int beeHits = 0;
	public Bubble bubble;
	public BubbleBoard board;
	/**
	 * Set by pop, popDelayed, snapToGrid and by a wood bubble's last hit; only attachTo clears it.
	 */
	public boolean fired = false;
	/**
	 * Set by freeze; the refresh listener skips settled actors.
	 */
	public boolean settled = false;

	public BubbleActor(Group s, BubbleBoard board) {
		this.board = board;
		this.stage = s;
		view = new game.bubble.BubbleView(this);
		// The new actor starts with an inactive body and is settled until attachTo gives it a
		// bubble.
		body = PhysicsWorld.getInstance().createBubble(this);
		body.setActive(false);
		markSettled();
		// On each refresh event, only an actor that is neither settled nor fired and holds a
		// Change bubble has its color checked again.
		RefreshEvents.listeners.add(new RefreshEvents.RefreshListener() {
			@Override
			public void invoke() {
				if (settled)
					return;

				if (fired)
					return;

				if (bubble != null && bubble.getType() == BubbleType.Change) {
					((ChangeBubble) bubble).checkColorChange();
				}
			}
		});
	}

	/**
	 * Pushes with a force of 5 along x toward the side of the origin the view is already on.
	 */
	public void bounceOff() {
		if (view.getX() > Bounds.origin.x) {
			body.applyForceToCenter(new Vector2(5.0f, 0.0f), true);
		} else {
			body.applyForceToCenter(new Vector2(-5.0f, 0.0f), true);
		}
	}

	public void onBeeHit() {
		// At most one tick per 0.1 s of view time. beeHits later adds to the snap score.
		if (view.elapsed < 0.1f)
			return;
		// Resetting the timer means the next hit counts only after another 0.1 s.
		view.elapsed = 0;
		beeHits += 1;
		view.lightImage.setVisible(true);
	}

	public void markSettled() {
		settled = true;
		freeze();
	}

	/**
	 * The first wait lasts index * 0.05 s, so pops spread out: index 4 waits 0.2 s, then scales,
	 * fades, reports its points and plays the sound.
	 */
	public void pop(final int index, final int points) {
		if (fired)
			return;
		fired = true;
		// Clears any running sequence so an earlier one cannot keep moving or hiding the view.
		view.clearActions();

		SequenceAction a = new SequenceAction();
		a.addAction(rotateBy(0.0f, index * 0.05f));
		a.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				// These are added straight to the view, so they run alongside the sequence instead
				// of waiting in it.
				view.addAction(scaleTo(1.1f, 1.1f, .1f));
				view.addAction(fadeOut(.1f));
				PopEvents.PopData data = new PopEvents.PopData();
				data.position = getCenter();
				data.points = points;
				PopEvents.dispatch(data);
				SoundManager.getInstance().playEffect("sfx/pop_1.mp3");
			}
		}, .1f));
		a.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				freeze();
			}
		}, 0f));
		view.addAction(a);
	}

	/**
	 * Starts like pop but does not scale or fade; freeze comes only after a further wait of delay
	 * seconds.
	 */
	public void popDelayed(final int index, final int points, float delay) {
		if (fired)
			return;
		fired = true;
		view.clearActions();

		SequenceAction a = new SequenceAction();
		a.addAction(rotateBy(0.0f, index * 0.05f));
		a.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				PopEvents.PopData data = new PopEvents.PopData();
				data.position = getCenter();
				data.points = points;
				PopEvents.dispatch(data);
				SoundManager.getInstance().playEffect("sfx/pop_1.mp3");
			}
		}, .1f));
		a.addAction(rotateBy(0.0f, delay));
		a.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				freeze();
			}
		}, 0f));
		view.addAction(a);
	}

	public void drop(float delay) {
		// getCenter reads the view's parent, so the position must be taken before remove detaches
		// the view.
		final Vector2 p = getCenter();
		view.remove();
		view.moving = true;

		stage.addActor(view);
		placeAt(p);

		SequenceAction a = new SequenceAction();
		// After the delay, the view shrinks to 0.8 over 0.2 s; then the body becomes dynamic with
		// a projectile fixture and gets a random push, x in [-20, 20] and y in [20, 30].
		a.addAction(rotateBy(0.0f, delay));
		a.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				view.addAction(scaleTo(.8f, .8f, .2f));
			}
		}, .2f));
		a.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				body.setType(BodyDef.BodyType.DynamicBody);
				// Replaces fixture 0, so the body must have at least one fixture here.
				body.destroyFixture(body.getFixtureList().get(0));
				body.createFixture(PhysicsWorld.getInstance().createProjectileFixtureDef());
				body.setActive(true);
				final float vecY = MiscUtil.randomBetween(20, 30);
				final float vecX = MiscUtil.randomBetween(-20, 20);
				body.applyForceToCenter(new Vector2(vecX, vecY), true);
			}
		}, 0f));
		view.addAction(a);
	}

	public void snapToGrid(Vector2 p) {
		if (fired)
			return;
		fired = true;

		// The index is ceil(x / 1.1999999): x = 2.5 gives 2.083, so index 3, and the points come
		// from that index of the jar config.
		ProgressEvents.ProgressData data = new ProgressEvents.ProgressData();
		// Example: with 3 bee hits, the points are pointByIndex(index) + 420.
		data.index = ceil(p.x / 1.1999999f);
		data.bubble = bubble;
		data.points = ConfigManager.getInstance().jarConfig.pointByIndex(data.index) + ((beeHits) * 140);
		ProgressEvents.dispatch(data);

		// Hides and stops the actor before the jar timer is updated.
		freeze();
		SoundManager.getInstance().updateJarTimer();
	}

	public Vector2 getPosition() {
		return body.getPosition();
	}

	/**
	 * Every sequence ends here: the view is hidden and marked not moving, and the body is switched
	 * off with zero velocity.
	 */
	public void freeze() {
		setActive(false);
		settled = true;
		view.moving = false;
		body.setActive(false);
		body.setAngularVelocity(0f);
		body.setLinearVelocity(0f, 0f);
	}

	/**
	 * Moves only the view; the body stays where it was, unlike placeAt.
	 */
	public void setPosition(Vector2 p) {
		view.setX(p.x);
		view.setY(p.y);
	}

	/**
	 * The body goes to the new center plus 0.34 on each axis, so a center of (1, 2) puts the body
	 * at (1.34, 2.34).
	 */
	public void placeAt(Vector2 p) {
		view.setX(p.x);
		view.setY(p.y);
		Vector2 c = getCenter();
		body.setTransform(c.x + 0.34f, c.y + 0.34f, 0f);
	}

	public void setActive(boolean value) {
		view.setVisible(value);
	}

	/**
	 * Resets everything a pop, drop or bee hit changed: fadeIn(0) restores full opacity after an
	 * earlier fadeOut, and the scale, light image and bee count return to their start values.
	 */
	public void attachTo(Bubble bubble) {
		this.bubble = bubble;
		fired = false;
		body.setAngularVelocity(0.0f);
		body.setLinearVelocity(0f, 0f);
		body.setActive(false);
		view.setScale(1f, 1f);
		view.addAction(fadeIn(0f));
		view.moving = false;
		view.setState(this.bubble);
		settled = false;
		bubble.setActor(this);
		setActive(true);
		view.lightImage.setVisible(false);
		beeHits = 0;
	}

	/**
	 * After index * 0.1 s, the body gets a bubble fixture, becomes dynamic and is pushed up with y
	 * in [70, 90]; the next step swaps in a projectile fixture.
	 */
	public void fallAway(int index) {
		SequenceAction a = new SequenceAction();
		a.addAction(rotateBy(0.0f, index * 0.1f));
		a.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				body.destroyFixture(body.getFixtureList().get(0));
				body.createFixture(PhysicsWorld.getInstance().createBubbleFixtureDef());
				body.setType(BodyDef.BodyType.DynamicBody);
				body.setActive(true);
				view.moving = true;
				final float vecY = MiscUtil.randomBetween(70, 90);
				final float vecX = MiscUtil.randomBetween(-20, 20);
				SoundManager.getInstance().playEffect("sfx/bb_attach.mp3");
				body.applyForceToCenter(new Vector2(vecX, vecY), true);
			}
		}, .5f));
		a.addAction(new CallbackAction(new CallbackAction.Callback() {
			@Override
			public void run() {
				body.setType(BodyDef.BodyType.DynamicBody);
				body.destroyFixture(body.getFixtureList().get(0));
				body.createFixture(PhysicsWorld.getInstance().createProjectileFixtureDef());
			}
		}, 0f));
		view.addAction(a);
	}

	/**
	 * Maps the parent's x and y through the view's local-to-parent transform; the view must have a
	 * parent.
	 */
	public Vector2 getCenter() {
		Vector2 center = new Vector2(view.getParent().getX(), view.getParent().getY());
		view.localToParentCoordinates(center);
		return center;
	}

	/**
	 * Adds the same 0.34 offset that placeAt gives the body.
	 */
	public Vector2 getOffsetCenter() {
		return getCenter().add(new Vector2(0.34f, 0.34f));
	}
}
