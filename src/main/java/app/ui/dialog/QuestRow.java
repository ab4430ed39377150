/*
 * Builds one row of a quest list as a scene2d Group and refills it from a QuestTask through
 * bindQuest, so one row can be reused for different quests. The constructor places every child at
 * fixed local coordinates and adds them in draw order. bindQuest sets the texts from the current
 * I18N bundle, sets the ring fill and picks which button is visible. The claim button's handler
 * reads the quest last bound, asks GameManager to claim its reward, shrinks the button away and
 * emits particles at the coin through the ParticleActor passed in, so bindQuest must run before
 * the row can be clicked.
 */
package app.ui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.audio.SoundManager;
import app.ui.ComposedPanel;
import app.ui.ProgressPanel;
import app.ui.EffectActor;
import app.ui.ParticleActor;
import app.ui.ShadowedLabel;
import app.player.data.GameManager;
import app.quest.QuestTask;

/**
 * Quest row with a progress ring, a description, a coin reward, a progress count and two buttons.
 * bindQuest gives setVisible(true) to at most one of the two buttons, depending on the quest state.
 */
public class QuestRow extends Group {

	public ProgressPanel progressRing;
	public ShadowedLabel descriptionLabel;
	public ShadowedLabel rewardLabel;
	public ShadowedLabel progressLabel;
	public ComposedPanel claimButton;
	public ComposedPanel statusButton;
	/**
	 * Set by bindQuest and read by the claim handler as quest.detail.id, so it is null until the
	 * first bind.
	 */
	public QuestTask quest;
	public AssetLoader assets;

	public QuestRow(final ParticleActor particleActor) {
		assets = AssetsHolder.getInstance().assets;
		BitmapFont bitmapFont = assets.getFont("font/main.fnt");
		final Label.LabelStyle labelStyle = new Label.LabelStyle(bitmapFont, Color.WHITE);

		// Ring
		TextureRegion rowRegion = new TextureRegion(assets.getSprite("dq2.png"));
		final EffectActor rowBackground = new EffectActor(rowRegion);
		TextureRegion ringFrontRegion = new TextureRegion(assets.getSprite("dq4.png"));
		TextureRegion ringBackRegion = new TextureRegion(assets.getSprite("dq6.png"));
		TextureRegion ringMiddleRegion = new TextureRegion(assets.getSprite("dq5.png"));
		progressRing = new ProgressPanel(ringFrontRegion, ringMiddleRegion, ringBackRegion);
		// Starting fill of one half; bindQuest replaces it with currentProgress / require.
		progressRing.setFillScale(0.5f);
		progressRing.setX(225);
		progressRing.setY(27);
		progressRing.setScale(1.5f, 1.5f);
		progressRing.setMiddleX(-3);
		progressRing.setFillX(1);
		progressRing.setFillOffsetX(2);
		progressRing.setMiddleY(-7);

		// Description
		descriptionLabel = new ShadowedLabel("TEXT TEXT TEXT", labelStyle);
		descriptionLabel.setFontScale(0.5f);
		descriptionLabel.setX(50);
		descriptionLabel.setY(105);

		// Reward
		final EffectActor coinIcon = new EffectActor(assets.getSprite("INGAMEcoin.png"));
		coinIcon.setX(45);
		coinIcon.setY(17);
		coinIcon.setScale(0.5f);
		rewardLabel = new ShadowedLabel("300", labelStyle);
		rewardLabel.setWidth(100);
		rewardLabel.setHeight(50);
		rewardLabel.setFontScale(0.6f);
		rewardLabel.setX(110);
		rewardLabel.setY(30);

		// Progress
		progressLabel = new ShadowedLabel("5/10", labelStyle);
		progressLabel.setFontScale(0.5f);
		progressLabel.setX(280);
		progressLabel.setWidth(100);
		progressLabel.setHeight(50);
		progressLabel.setAlignment(Align.center);
		progressLabel.setY(29);

		// Claim button
		claimButton = new ComposedPanel(assets.getSprite("dq3.png"), labelStyle);
		claimButton.setLabelScale(0.5f);
		claimButton.setY(15);
		// statusButton is placed at this same (470, 15) spot, so the two buttons swap in place.
		claimButton.setX(470);
		claimButton.setLabelY(12);

		// Center origin for claim button
		claimButton.setOrigin(claimButton.getWidth() / 2f, claimButton.getHeight() / 2f);

		// Status button
		statusButton = new ComposedPanel(assets.getSprite("dq7.png"), labelStyle);
		statusButton.setLabelScale(0.5f);
		statusButton.setLabelY(12);
		statusButton.setY(15);
		statusButton.setX(470);

		// Center origin for status button
		statusButton.setOrigin(statusButton.getWidth() / 2f, statusButton.getHeight() / 2f);

		// Button logic
		claimButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				// Claims first, then disables touch at once so a second tap during the 0.2 s
				// shrink can't claim the same quest again; bindQuest is what restores scale and
				// touch.
				GameManager.getInstance().claimQuestReward(quest.detail.id);
				claimButton.setTouchable(Touchable.disabled);
				claimButton.addAction(Actions.scaleTo(0f, 0f, 0.2f));
				// The coin position is in this row's local space; localToStageCoordinates converts
				// it to stage coordinates in place, then it is moved 20 right and 20 up. E.g. an
				// unscaled row at stage (10, 400) turns (45, 17) into (55, 417), then (75, 437).
				Vector2 position = new Vector2(coinIcon.getX(), coinIcon.getY());
				QuestRow.this.localToStageCoordinates(position);
				position.x += 20;
				position.y += 20;
				SoundManager.getInstance().playEffect("sfx/star.mp3");
				particleActor.emitAt(position);
			}
		});
		statusButton.setTouchable(Touchable.disabled);
		// Add order is draw order: the background is drawn first and the labels last, so text
		// stays over the ring and the buttons.
		addActor(rowBackground);
		addActor(claimButton);
		addActor(statusButton);
		addActor(rewardLabel);
		addActor(coinIcon);
		addActor(progressRing);
		addActor(descriptionLabel);
		addActor(progressLabel);
	}

	public void bindQuest(QuestTask questTask) {
		I18NBundle bundle = assets.getBundle();
		// String.replace swaps every occurrence of the literal token ABCXYZ in the localized text
		// for the required count, e.g. require 10 puts 10 where the token stood.
		String description = bundle.get(questTask.config.getDescription()).replace("ABCXYZ", "" + questTask.detail.require);
		// Undoes what a claim click leaves behind (scale 0 here, touch disabled further down), so
		// a reused row can be claimed again.
		claimButton.setScale(1f, 1f);
		claimButton.setLabelText(bundle.get("txtReceive"));
		statusButton.setLabelText(bundle.get("txtReceive"));
		quest = questTask;
		rewardLabel.setText(questTask.detail.reward);
		descriptionLabel.setText(description);
		// Raw counts with no clamping: 5 of 10 shows 5/10, and progress past the requirement shows
		// as, e.g., 12/10.
		progressLabel.setText(questTask.detail.currentProgress + "/" + questTask.detail.require);
		claimButton.setTouchable(Touchable.enabled);
		QuestDetail detail = questTask.detail;
		// Incomplete gives setVisible(true) only to statusButton; complete but unrewarded gives it only
		// to claimButton; rewarded sets both to false.
		if(detail.currentProgress >= detail.require) {
			if(detail.isRewarded) {
				statusButton.setVisible(false);
				claimButton.setVisible(false);
			} else {
				statusButton.setVisible(false);
				claimButton.setVisible(true);
			}
		} else {
			statusButton.setVisible(true);
			claimButton.setVisible(false);
		}
		// Float division, so 5 of 10 gives 0.5; progress above require gives a value above 1, and
		// require 0 gives infinity or NaN rather than an exception.
		progressRing.setFillScale((questTask.detail.currentProgress * 1f) / questTask.detail.require);
	}
}
