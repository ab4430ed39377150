/*
 * Builds the bottom HUD bar: a coin icon and count plus five slots, all bound to the same
 * ShotController. Four are ItemSlots numbered 1 to 4 and one is a CountdownItem. refresh reloads
 * the gold amount from GameManager and each slot's contents. draw paints the bar background and
 * each slot's own drawing, then super.draw renders the child actors.
 */
package game.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import app.bubble.action.ShotController;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.ui.AnimatedActor;
import app.ui.ShadowedLabel;
import app.player.data.GameManager;

public class Hud extends Group {

	
	public AssetLoader assets;

	public AnimatedActor barBottom;
	
	public AnimatedActor coinIcon;
	
	public Label.LabelStyle labelStyle;
	
	public ShadowedLabel coinCount; 
	
	public ItemSlot slot1;
	public ItemSlot slot2;
	public ItemSlot slot3;
	public ItemSlot slot4;
	public CountdownItem slot5;
	
	public Hud(ShotController shotController) {
		
		assets = AssetsHolder.getInstance().assets;
		
		labelStyle = new Label.LabelStyle(assets.getFont("font/main.fnt"), Color.WHITE);
		
		barBottom = new AnimatedActor(assets.getSprite("INGAMEbarBot.png"));
		
		coinIcon = new AnimatedActor(assets.getSprite("INGAMEcoin.png"));
		coinIcon.setScale(0.5f);
		coinIcon.setX(0.049999997f);
		coinIcon.setY(0.25f);
		
		coinCount = new ShadowedLabel("9.999", labelStyle);
		coinCount.setAlignment(Align.left);
		// A font scale of 0.005 brings the bitmap font down to the world's small units.
		coinCount.setFontScale(0.005f);
		coinCount.setX(0.59999996f);
		coinCount.setY(0.02f);
		
		slot1 = new ItemSlot(shotController, 1);
		slot1.setX(2.5f);
		slot1.setY(0.14999999f);
		
		slot2 = new ItemSlot(shotController, 2);
		slot2.setX(3.6999998f);
		slot2.setY(0.14999999f);
		
		slot3 = new ItemSlot(shotController, 3);
		slot3.setX(4.9f);
		slot3.setY(0.14999999f);
		
		slot4 = new ItemSlot(shotController, 4);
		slot4.setX(6.1f);
		slot4.setY(0.14999999f);
		
		// The countdown slot sits leftmost at x 1.3. The four item slots follow in 1.2-unit steps
		// from 2.5 to 6.1.
		slot5 = new CountdownItem(shotController);
		slot5.setX(1.3f);
		slot5.setY(0.14999999f);
		
		addActor(slot1);
		addActor(slot2);
		addActor(slot3);
		addActor(slot4);
		addActor(slot5);
		addActor(coinIcon);
		addActor(coinCount);
	}
	
	public void refresh(){		
		
		assets.getBundle();
		
		coinCount.setText(GameManager.getInstance().getGold());
		
		slot1.reloadItem();
		slot2.reloadItem();
		slot3.reloadItem();
		slot4.reloadItem();
		slot5.reloadCountdown();
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {		
		
		barBottom.drawScaledAt(batch, getX(), getY(), getScaleX());
		
		slot1.drawSlot(batch);
		slot2.drawSlot(batch);
		slot3.drawSlot(batch);
		slot4.drawSlot(batch);
		slot5.drawItem(batch);
		
		// Children are drawn in the order they were added, so the coin icon and count come after
		// the slots.
		super.draw(batch, parentAlpha);
		
	}


}
