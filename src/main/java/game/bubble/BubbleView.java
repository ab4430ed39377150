/*
 * Renders one bubble from several layers: a rotating light halo, the base sprite, an optional
 * carrot overlay and a looping change animation, plus a spine actor for animated types. setState
 * picks which layers show for a model bubble and can be called again when the view is reused.
 * While moving, draw pulls the position from the linked BubbleActor each frame and asks it to snap
 * to the grid once it falls below y 0.5. drawBubble is the drawing path that applies the bar's
 * vertical offset.
 */
package game.bubble;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;
import com.quatelio.bunnybubble.logic.bubbleLogic.BubbleType;

import app.bubble.board.BubbleActor;
import app.bubble.Bubble;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.ActorUtil;
import app.ui.AnimatedActor;
import app.ui.FrameAnimation;

import java.util.ArrayList;

public class BubbleView extends Group {
	
	public BubbleActor logic;
	
	public AnimatedActor carrot;

	public AnimatedActor lightImage;
	
	public FrameAnimation changeAnim;
	
	public SpineActor spineEffect;
	
	public float elapsed;
	
	public AssetLoader atlas;
	
	public BubbleImage sprite;

	/**
	 * When true, the position comes from the logic actor each frame and drawBubble ignores the bar
	 * offset.
	 */
	public boolean moving = false;
	
	public BubbleView(BubbleActor logic) {
		
		this.logic = logic;
		
		atlas = AssetsHolder.getInstance().assets;

		carrot = new AnimatedActor(AssetsHolder.getInstance().assets.getSprite("BALLbbCarrot.png"));
		
		setWidth(0.68f);
		setHeight(0.68f);
		setOrigin(0.34f, 0.34f);
				
		sprite = new BubbleImage();
		
		lightImage = new AnimatedActor(AssetsHolder.getInstance().assets.getSprite("BALLbubbleLight.png"));
		ActorUtil.centerOrigin(lightImage);
		
		// The last frame is added eight more times, so the sequence holds on it before looping.
		ArrayList<TextureRegion> frames = new ArrayList<TextureRegion>();
		frames.add(atlas.getSprite("BALLchange1.png"));
		frames.add(atlas.getSprite("BALLchange2.png"));
		frames.add(atlas.getSprite("BALLchange3.png"));
		frames.add(atlas.getSprite("BALLchange4.png"));
		frames.add(atlas.getSprite("BALLchange5.png"));
		frames.add(atlas.getSprite("BALLchange6.png"));
		frames.add(atlas.getSprite("BALLchange7.png"));
		frames.add(atlas.getSprite("BALLchange8.png"));
		frames.add(atlas.getSprite("BALLchange9.png"));
		frames.add(atlas.getSprite("BALLchange10.png"));
		frames.add(atlas.getSprite("BALLchange10.png"));
		frames.add(atlas.getSprite("BALLchange10.png"));
		frames.add(atlas.getSprite("BALLchange10.png"));
		frames.add(atlas.getSprite("BALLchange10.png"));
		frames.add(atlas.getSprite("BALLchange10.png"));
		frames.add(atlas.getSprite("BALLchange10.png"));
		frames.add(atlas.getSprite("BALLchange10.png"));
		changeAnim = new FrameAnimation(frames, 20);
		changeAnim.setOrigin(changeAnim.getWidth() / 2f, changeAnim.getHeight()/ 2f);
		
		spineEffect = new SpineActor();
		addActor(spineEffect);
		
	}
	
	public void drawBubble(Batch batch, float yOffset) {
		if(!isVisible()){
			return;
		}
		float y = getY();
		// Bubbles resting in the grid follow the bar offset.
		if(!moving){
			y = y + yOffset;
		}
	
		
		// The halo turns 5 degrees per drawBubble call, so its spin speed follows the frame rate,
		// not elapsed time.
		lightImage.setRotation(lightImage.getRotation() + 5);
		lightImage.drawAt(batch, getX() - 0.14999999f, y - 0.14999999f, getScaleX() * 1.12f);
		
		sprite.drawSprite(batch, getX(), y, getScaleX());
		carrot.drawAt(batch,getX(), y, getScaleX());
		
		// 0.34 is half the bubble's 0.68 width, so whatever the frame size, the animation's centre
		// lands on the bubble's centre.
		changeAnim.setX(getX() - (changeAnim.getWidth()/2f - 0.34f));
		changeAnim.setY(y - (changeAnim.getHeight()/2f - 0.34f));
		changeAnim.setScale(getScaleX());
		changeAnim.drawFrame(batch);
	}

	/**
	 * Everything is hidden and reset first, so a reused view keeps nothing from its previous type.
	 * Animated types then show the spine effect; all others show the static sprite.
	 */
	public void setState(Bubble state){
		setVisible(true);
		carrot.setVisible(false);
		changeAnim.setVisible(false);
		changeAnim.stop();
		if(state.getType() == BubbleType.Carot){
			carrot.setVisible(true);
		}
		if(state.getType() == BubbleType.Change){
			changeAnim.setLooping(true);
			changeAnim.play();
		}
		lightImage.setVisible(false);
		
		setScale(1f, 1f);
		if(spineEffect != null){
			spineEffect.setVisible(false);
		}
		if(sprite != null){
			sprite.setVisible(false);
		}
		
		if(state.hasAnimation()){
			spineEffect.setVisible(true);
			// setup supplies the skeleton data that the looping-animation lookup below reads, so
			// it must run first.
			spineEffect.setup(state.createAnimation());
			spineEffect.setAnimationState(new AnimationState());
			
			// A non-negative getLoopAnimation() selects the looping animation by position. A negative
			// value leaves none selected.
			if(state.getLoopAnimation() >= 0){
				spineEffect.getAnimationState().setAnimation(0, spineEffect.getSkeletonData().getAnimations().get(state.getLoopAnimation()), true);
			}
			
			// The x and y of getSize() become the spine actor's position within this view.
			spineEffect.setX(state.getSize().x);
			spineEffect.setY(state.getSize().y);
		}else{
			sprite.setVisible(true);
			sprite.setRegion(state.createSprite());
		}
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		if(moving){
			elapsed += Gdx.graphics.getDeltaTime();
			
			Vector2 position = logic.getPosition();
			
			setX(position.x - 0.34f);
			setY(position.y - 0.34f);
			
			// snapToGrid is called on every frame for as long as moving stays true and the
			// position stays under 0.5.
			if(position.y < 0.5f){
				logic.snapToGrid(position);
			}
		}
		
		
		 super.draw(batch, parentAlpha);
		 
	}

}
