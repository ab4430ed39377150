package app.ui.dialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;
import app.core.AssetLoader;
import app.core.AssetsHolder;
import app.audio.SoundManager;
import app.ui.ComposedPanel;
import app.ui.DualEffectPanel;
import app.ui.EffectActor;
import app.ui.ParticleActor;
import app.ui.ShadowedLabel;
import app.player.data.GameManager;
import app.quest.QuestTask;
import f.b.a.q.n.m;
import f.b.a.v.a.b;
import f.b.a.v.a.e_2;
import f.b.a.v.a.h.a;
import f.b.a.v.a.i.g_2;
import f.b.a.v.a.j.c;
import f.b.a.w.l_2;

/**
 * Quest row with a progress ring, a description, a coin reward, a progress count and two buttons.
 * bindQuest gives t0(true) to at most one of the two buttons, depending on the quest state.
 */
public class QuestDialog2 extends e_2 {

	public DualEffectPanel progressRing;
	public ShadowedLabel descriptionLabel;
	public ShadowedLabel rewardLabel;
	public ShadowedLabel progressLabel;
	public ComposedPanel claimButton;
	public ComposedPanel statusButton;
	public QuestTask quest;
	public AssetLoader assets;

	public QuestDialog2(final ParticleActor particleActor) {
		assets = AssetsHolder.getInstance().assets;
		f.b.a.q.n.b bitmapFont = assets.getFont("font/main.fnt");
		final g_2.a labelStyle = new g_2.a(bitmapFont, f.b.a.q.b.e);

		// Ring
		m sprite2 = new m(assets.getSprite("dq2.png"));
		final EffectActor dq2Effect = new EffectActor(sprite2);
		m sprite4 = new m(assets.getSprite("dq4.png"));
		m sprite = new m(assets.getSprite("dq6.png"));
		m sprite3 = new m(assets.getSprite("dq5.png"));
		progressRing = new DualEffectPanel(sprite4, sprite3, sprite);
		progressRing.setFrontScale(0.5f);
		progressRing.v0(225);
		progressRing.w0(27);
		progressRing.o0(1.5f, 1.5f);
		progressRing.setMiddleX(-3);
		progressRing.setFrontX(1);
		progressRing.setFrontOffsetX(2);
		progressRing.setMiddleY(-7);

		// Description
		descriptionLabel = new ShadowedLabel("TEXT TEXT TEXT", labelStyle);
		descriptionLabel.G0(0.5f);
		descriptionLabel.v0(50);
		descriptionLabel.w0(105);

		// Reward
		final EffectActor coinIcon = new EffectActor(assets.getSprite("INGAMEcoin.png"));
		coinIcon.v0(45);
		coinIcon.w0(17);
		coinIcon.n0(0.5f);
		rewardLabel = new ShadowedLabel("300", labelStyle);
		rewardLabel.u0(100);
		rewardLabel.f0(50);
		rewardLabel.G0(0.6f);
		rewardLabel.v0(110);
		rewardLabel.w0(30);

		// Progress
		progressLabel = new ShadowedLabel("5/10", labelStyle);
		progressLabel.G0(0.5f);
		progressLabel.v0(280);
		progressLabel.u0(100);
		progressLabel.f0(50);
		progressLabel.E0(1);
		progressLabel.w0(29);

		// Claim button
		claimButton = new ComposedPanel(assets.getSprite("dq3.png"), labelStyle);
		claimButton.setLabelScale(0.5f);
		claimButton.w0(15);
		claimButton.v0(470);
		claimButton.setLabelY(12);

		// Center origin for claim button
		e_2 claimButtonActor = claimButton;
		claimButtonActor.g0(claimButtonActor.I() / 2f, claimButton.y() / 2f);

		// Status button
		statusButton = new ComposedPanel(assets.getSprite("dq7.png"), labelStyle);
		statusButton.setLabelScale(0.5f);
		statusButton.setLabelY(12);
		statusButton.w0(15);
		statusButton.v0(470);

		// Center origin for status button
		e_2 statusButtonActor = statusButton;
		statusButtonActor.g0(statusButtonActor.I() / 2f, statusButton.y() / 2f);

		// Button logic
		claimButton.m(new c() {
			@Override
			public void l(InputEvent inputEvent, float x, float y) {
				// quest is assigned only in bindQuest, so a tap before the first bind throws
				// NullPointerException on quest.detail.
				GameManager.getInstance().claimQuestReward(quest.detail.id);
				// Blocks a second claim from the same row; only bindQuest sets it back to
				// Touchable.enabled.
				claimButton.s0(Touchable.disabled);
				claimButton.k(a.q(0f, 0f, 0.2f));
				e_2 self = QuestDialog2.this;
				Vector2 position = new Vector2(coinIcon.J(), coinIcon.L());
				self.S(position);
				// Particles start at the coin icon point offset by +20 on each axis, e.g. (40, 60)
				// becomes (60, 80).
				position.x += 20;
				position.y += 20;
				SoundManager.getInstance().playEffect("sfx/star.mp3");
				particleActor.emitAt(position);
			}
		});
		// The status button has no listener and stays untouchable; it only shows state.
		statusButton.s0(Touchable.disabled);
		z0(dq2Effect);
		z0(claimButton);
		z0(statusButton);
		z0(rewardLabel);
		z0(coinIcon);
		z0(progressRing);
		z0(descriptionLabel);
		z0(progressLabel);
	}

	public void bindQuest(QuestTask questTask) {
		l_2 bundle = assets.getBundle();
		// Every "ABCXYZ" in the localized description becomes the required count; text without it
		// is left unchanged.
		String description = bundle.e(questTask.config.getDescription()).replace("ABCXYZ", "" + questTask.detail.require);
		claimButton.o0(1f, 1f);
		claimButton.setLabelText(bundle.e("txtReceive"));
		statusButton.setLabelText(bundle.e("txtReceive"));
		quest = questTask;
		rewardLabel.K0(questTask.detail.reward);
		descriptionLabel.J0(description);
		progressLabel.J0(questTask.detail.currentProgress + "/" + questTask.detail.require);
		claimButton.s0(Touchable.enabled);
		QuestDetail detail = questTask.detail;
		// Incomplete gives t0(true) only to statusButton; complete but unrewarded gives it only to
		// claimButton; rewarded sets both to false.
		if(detail.currentProgress >= detail.require) {
			if(detail.isRewarded) {
				statusButton.t0(false);
				claimButton.t0(false);
			} else {
				statusButton.t0(false);
				claimButton.t0(true);
			}
		} else {
			statusButton.t0(true);
			claimButton.t0(false);
		}
		// Float division, so 3 of 10 gives 0.3 and progress past require gives more than 1. A
		// require of 0 gives Infinity, or NaN when progress is also 0.
		progressRing.setFrontScale((questTask.detail.currentProgress * 1f) / questTask.detail.require);
	}
}
