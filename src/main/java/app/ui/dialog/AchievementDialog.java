/*
 * Shows the player's current achievement as an animated dialog, with its progress or its claimable
 * rewards, and plays the claim sequence. onOpen hides every widget through resetLayout, then
 * queues on the background actor the entry animation followed by the sequence that
 * buildRewardPanel returns. buildRewardPanel reads the achievement id and star count from
 * GameManager, fills the reward and progress widgets from the config, and picks one of three panel
 * builders. A claim runs a reveal sequence on the blocker, calls claimAchievement, and at the end
 * calls buildRewardPanel again to show the next state. fadeOut shrinks everything and asks
 * DialogManager to hide the dialog.
 */
package app.ui.dialog;

import app.actions.PulseActions;
import app.audio.SoundManager;
import app.config.ConfigManager;
import app.dialog.BaseDialog;
import app.dialog.DialogData;
import app.dialog.DialogManager;
import app.platform.Bounds;
import app.player.data.GameManager;
import app.ui.ActorUtil;
import app.ui.ButtonActor;
import app.ui.CallbackAction;
import app.ui.ComposedPanel;
import app.ui.ProgressPanel;
import app.ui.EffectActor;
import app.ui.MiscUtil;
import app.ui.ParticleActor;
import app.ui.ShadowedLabel;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.quatelio.bunnybubble.config.achievementConfig.AchievementConfigRecord;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import java.util.List;

/**
 * Each widget is kept in a field so that the panel builders and click listeners, which run later
 * as queued actions, reach the same actor instances the constructor placed.
 */
public class AchievementDialog extends BaseDialog {
   public EffectActor background;
   public ComposedPanel claimButton;
   public ButtonActor closeButton;
   public ShadowedLabel congratsLabel;
   public EffectActor achieveIcon;
   public EffectActor badgeIcon;
   public EffectActor blocker;
   public ProgressPanel progressBar;
   public EffectActor overlay;
   public ShadowedLabel progressLabel;
   public EffectActor ribbonIcon;
   /**
    * The reward1 and reward2 icon and count pairs preview what a claim gives, with "x" counts.
    * They are hidden again as soon as a claim starts.
    */
   public ShadowedLabel reward1Count;
   public EffectActor reward1Icon;
   public ShadowedLabel reward2Count;
   public EffectActor reward2Icon;
   /**
    * Two separate particle actors let the two reward reveals each emit at their own icon without
    * restarting one shared effect.
    */
   public ParticleActor starEffect1;
   /**
    * The gain icons and counts show the same items with "+" counts. They appear only inside the
    * claim sequence and are added after the blocker, so they draw above it.
    */
   public ShadowedLabel reward1GainCount;
   public EffectActor reward1GainIcon;
   public EffectActor reward2GainIcon;
   public ShadowedLabel reward2GainCount;
   public ParticleActor starEffect2;

   public AchievementDialog(DialogManager mgr) {
      super(mgr);
      this.background = new EffectActor(this.assets.getSprite("dialog.png"));
      // Centring the origin makes the 0-to-1 scale animations in buildEntryAnimation and fadeOut
      // grow and shrink the panel about its middle rather than a corner.
      this.background.setOrigin(this.background.getWidth() / 2.0F, this.background.getHeight() / 2.0F);
      this.background.setX(ActorUtil.horizontalOffset(this.background.getWidth()));
      this.background.setY(ActorUtil.verticalOffset(this.background.getHeight()));
      this.badgeIcon = new EffectActor(this.assets.getSprite("achieve6.png"));
      this.badgeIcon.setOrigin(this.badgeIcon.getWidth() / 2.0F, this.badgeIcon.getHeight() / 2.0F);
      this.badgeIcon.setX(ActorUtil.horizontalOffset(this.badgeIcon.getWidth()));
      this.badgeIcon.setY(Bounds.getViewHeight() / 2.0F + 310.0F);
      this.ribbonIcon = new EffectActor(this.assets.getSprite("achieve7.png"));
      // 360 minus half the width centres the ribbon on x = 360, the middle of the 720-wide area
      // that the blocker spans.
      this.ribbonIcon.setX(360.0F - this.ribbonIcon.getWidth() / 2.0F);
      this.ribbonIcon.setY(Bounds.getViewHeight() / 2.0F + 172.0F);
      ActorUtil.centerOrigin(this.ribbonIcon);
      this.achieveIcon = new EffectActor(this.assets.getSprite("achieve1.png"));
      this.achieveIcon.setOrigin(this.achieveIcon.getWidth() / 2.0F, this.achieveIcon.getHeight() / 2.0F);
      this.achieveIcon.setX(ActorUtil.horizontalOffset(this.achieveIcon.getWidth()) + 3.0F);
      this.achieveIcon.setY(Bounds.getViewHeight() / 2.0F + 260.0F);
      this.closeButton = new ButtonActor(this.assets.getSprite("btnClose.png"));
      this.closeButton.setOrigin(this.closeButton.getWidth() / 2.0F, this.closeButton.getHeight() / 2.0F);
      this.closeButton.setY(Bounds.getViewHeight() / 2.0F + 180.0F);
      this.closeButton.setX(600.0F);
      this.progressBar = new ProgressPanel(this.assets.getSprite("achieve2.png"), this.assets.getSprite("achieve3.png"), this.assets.getSprite("achieve4.png"));
      this.progressBar.setX(ActorUtil.horizontalOffset(this.progressBar.getWidth()));
      this.progressBar.setMiddleY(-12.0F);
      this.progressBar.setMiddleX(-8.0F);
      this.progressBar.setY(Bounds.getViewHeight() / 2.0F - 150.0F);
      this.overlay = new EffectActor(this.assets.getSprite("dialogOverlay.png"));
      this.overlay.setOrigin(this.overlay.getWidth() / 2.0F, this.overlay.getHeight() / 2.0F);
      this.overlay.setX(ActorUtil.horizontalOffset(this.overlay.getWidth()));
      this.overlay.setY(ActorUtil.verticalOffset(this.overlay.getHeight()) + 70.0F);
      this.reward1Icon = new EffectActor(this.assets.getSprite("INGAMEitem1.png"));
      this.reward1Icon.setX(ActorUtil.horizontalOffset(this.reward1Icon.getWidth()) - 120.0F);
      this.reward1Icon.setY(ActorUtil.verticalOffset(this.reward1Icon.getHeight()) + 50.0F);
      // "x1" is only a placeholder. buildRewardPanel replaces it whenever a config record is
      // found.
      this.reward1Count = new ShadowedLabel("x1", this.labelStyle);
      this.reward1Count.setFontScale(0.8F);
      // Each count is placed from its icon's position, so the icon must be positioned before its
      // label.
      this.reward1Count.setX(this.reward1Icon.getX() + 70.0F);
      this.reward1Count.setY(this.reward1Icon.getY() + 30.0F);
      this.reward1GainIcon = new EffectActor(this.assets.getSprite("INGAMEitem1.png"));
      this.reward1GainIcon.setX(ActorUtil.horizontalOffset(this.reward1GainIcon.getWidth()) - 150.0F);
      this.reward1GainIcon.setY(ActorUtil.verticalOffset(this.reward1GainIcon.getHeight()) + 50.0F);
      this.reward1GainCount = new ShadowedLabel("x1", this.labelStyle);
      this.reward1GainCount.setFontScale(0.8F);
      this.reward1GainCount.setX(this.reward1GainIcon.getX() + 70.0F);
      this.reward1GainCount.setY(this.reward1GainIcon.getY() + 30.0F);
      this.reward2Icon = new EffectActor(this.assets.getSprite("INGAMEitem1.png"));
      // Offsets come from reward1Icon's measurements, not reward2Icon's own. All four icons are
      // built from the same region here, so the values match. Later setRegion calls do not move
      // them, because positions are only set once in the constructor.
      this.reward2Icon.setX(ActorUtil.horizontalOffset(this.reward1Icon.getWidth()) + 90.0F);
      this.reward2Icon.setY(ActorUtil.verticalOffset(this.reward1Icon.getHeight()) + 50.0F);
      this.reward2Count = new ShadowedLabel("x1", this.labelStyle);
      this.reward2Count.setFontScale(0.8F);
      this.reward2Count.setX(this.reward2Icon.getX() + 70.0F);
      this.reward2Count.setY(this.reward2Icon.getY() + 30.0F);
      this.reward2GainIcon = new EffectActor(this.assets.getSprite("INGAMEitem1.png"));
      // Likewise uses reward1GainIcon's measurements for reward2GainIcon's position.
      this.reward2GainIcon.setX(ActorUtil.horizontalOffset(this.reward1GainIcon.getWidth()) + 120.0F);
      this.reward2GainIcon.setY(ActorUtil.verticalOffset(this.reward1GainIcon.getHeight()) + 50.0F);
      this.reward2GainCount = new ShadowedLabel("x1", this.labelStyle);
      this.reward2GainCount.setFontScale(0.8F);
      this.reward2GainCount.setX(this.reward2GainIcon.getX() + 70.0F);
      this.reward2GainCount.setY(this.reward2GainIcon.getY() + 30.0F);
      this.progressLabel = new ShadowedLabel("100/120", this.labelStyle);
      this.progressLabel.setFontScale(0.8F);
      this.progressLabel.setWidth(100.0F);
      this.progressLabel.setHeight(100.0F);
      this.progressLabel.setAlignment(Align.center);
      this.progressLabel.setX(310.0F);
      // Reads progressBar's Y, so the bar must be positioned first. The fixed 100-wide box with
      // centre alignment keeps text such as "100 / 120" centred whatever its length.
      this.progressLabel.setY(this.progressBar.getY() - 5.0F);
      this.reward1Icon.setScale(1.5F);
      this.reward2Icon.setScale(1.5F);
      this.reward1GainIcon.setScale(1.5F);
      this.reward2GainIcon.setScale(1.5F);
      // The listener disables the button first, so a second tap during the shrink cannot start
      // fadeOut again. Its steps match onClose.
      this.closeButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            AchievementDialog.this.closeButton.setTouchable(Touchable.disabled);
            SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
            AchievementDialog.this.fadeOut();
         }
      });
      this.claimButton = new ComposedPanel(this.assets.getSprite("btGreen.png"), this.labelStyle);
      this.claimButton.setOrigin(this.claimButton.getWidth() / 2.0F, this.claimButton.getHeight() / 2.0F);
      this.claimButton.setX(ActorUtil.horizontalOffset(this.claimButton.getWidth()));
      // Transform must be on for the scaleTo and pulse actions on this composed panel to take
      // visible effect.
      this.claimButton.setTransform(true);
      this.claimButton.setY(this.background.getY() + 150.0F);
      this.claimButton.addListener(new ClickListener() {
         @Override
         public void clicked(InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            SoundManager.getInstance().playEffect("sfx/ui_yes.mp3");
            // Disabling touch before anything else stops a double tap from queuing a second reveal
            // sequence and claiming twice.
            AchievementDialog.this.claimButton.setTouchable(Touchable.disabled);
            // Removes the endless pulse added by buildClaimablePanel, so it does not keep running
            // alongside the shrink to zero.
            AchievementDialog.this.claimButton.clearActions();
            AchievementDialog.this.claimButton.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
            // The blocker was added after every interactive widget, so once enabled it takes
            // touches first. The close button stays unreachable until the final callback disables
            // it again.
            AchievementDialog.this.blocker.setTouchable(Touchable.enabled);
            AchievementDialog.this.overlay.addAction(Actions.fadeOut(0.15F));
            AchievementDialog.this.reward1Count.addAction(Actions.fadeOut(0.15F));
            AchievementDialog.this.reward1Icon.addAction(Actions.fadeOut(0.15F));
            AchievementDialog.this.reward2Icon.addAction(Actions.fadeOut(0.15F));
            AchievementDialog.this.reward2Count.addAction(Actions.fadeOut(0.15F));
            // Reveal the rewards one after another, then rebuild the panel for the next achievement
            SequenceAction sequence = new SequenceAction();
            // Each step starts only after the previous one ends. The blocker's own fade in here
            // and fade out below frame the whole reveal.
            sequence.addAction(Actions.fadeIn(0.1F));
            sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
               @Override
               public void run() {
                  AchievementDialog.this.reward1GainCount.addAction(Actions.fadeIn(0.5F));
                  AchievementDialog.this.reward1GainIcon.addAction(Actions.fadeIn(0.5F));
                  // The burst point is the gain icon's centre, taken from its unscaled size. For
                  // example, an icon at (200, 600) sized 80 by 80 gives (240, 640).
                  Vector2 pos = new Vector2();
                  pos.x = AchievementDialog.this.reward1GainIcon.getX() + AchievementDialog.this.reward1GainIcon.getWidth() / 2.0F;
                  pos.y = AchievementDialog.this.reward1GainIcon.getY() + AchievementDialog.this.reward1GainIcon.getHeight() / 2.0F;
                  AchievementDialog.this.starEffect1.emitAt(pos);
                  SoundManager.getInstance().playEffect("sfx/star.mp3");
               }
            }, 0.5F));
            sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
               @Override
               public void run() {
                  AchievementDialog.this.reward2GainIcon.addAction(Actions.fadeIn(0.5F));
                  AchievementDialog.this.reward2GainCount.addAction(Actions.fadeIn(0.5F));
                  Vector2 pos = new Vector2();
                  pos.x = AchievementDialog.this.reward2GainIcon.getX() + AchievementDialog.this.reward2GainIcon.getWidth() / 2.0F;
                  pos.y = AchievementDialog.this.reward2GainIcon.getY() + AchievementDialog.this.reward2GainIcon.getHeight() / 2.0F;
                  AchievementDialog.this.starEffect2.emitAt(pos);
                  SoundManager.getInstance().playEffect("sfx/star.mp3");
               }
            }, 1.0F));
            sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
               @Override
               public void run() {
                  // Both "+" rows are hidden together before the blocker fades out, so none of
                  // them is left visible over the rebuilt panel.
                  AchievementDialog.this.reward1GainCount.addAction(Actions.fadeOut(0.2F));
                  AchievementDialog.this.reward1GainIcon.addAction(Actions.fadeOut(0.2F));
                  AchievementDialog.this.reward2GainIcon.addAction(Actions.fadeOut(0.2F));
                  AchievementDialog.this.reward2GainCount.addAction(Actions.fadeOut(0.2F));
               }
            }, 0.2F));
            sequence.addAction(Actions.fadeOut(0.2F));
            sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
               @Override
               public void run() {
                  // Touches are released before the rebuild, so the buttons the next builder
                  // enables can be used. buildRewardPanel reads GameManager at this moment, after
                  // claimAchievement below has already run.
                  AchievementDialog.this.blocker.setTouchable(Touchable.disabled);
                  AchievementDialog.this.background.addAction(AchievementDialog.this.buildRewardPanel());
               }
            }, 0.1F));
            AchievementDialog.this.blocker.addAction(sequence);
            // This runs right away inside the click, while the sequence above advances only on
            // later frames. The game state is therefore updated before the sequence's last step
            // rebuilds the panel.
            AchievementDialog.this.claimAchievement();
         }
      });
      this.claimButton.setLabelY(18.0F);
      this.claimButton.setLabelScale(0.7F);
      // Full-screen actor that swallows touches while the reward animation runs
      this.blocker = new EffectActor(this.assets.getSprite("images/dialog_dummy.png"));
      this.blocker.setWidth(720.0F);
      this.blocker.setHeight(Bounds.getViewHeight());
      // It starts without touch handling, so it blocks no input until a claim enables it.
      this.blocker.setTouchable(Touchable.disabled);
      this.starEffect1 = new ParticleActor(this.assets.getParticleEffect("particle/star.pe"));
      this.starEffect2 = new ParticleActor(this.assets.getParticleEffect("particle/star.pe"));
      // The key text is a placeholder. onOpen overwrites it with the bundle's localised string
      // each time the dialog opens.
      this.congratsLabel = new ShadowedLabel("TXT_ACHIEVEMENT_CONGRAT", this.labelStyle);
      this.congratsLabel.setFontScale(0.7F);
      this.congratsLabel.setAlignment(Align.center);
      this.congratsLabel.setX(-60.0F);
      this.congratsLabel.setY(Bounds.getViewHeight() / 2.0F);
      // Add order is draw order, and scene2d hit tests run in reverse. Later actors therefore draw
      // on top and receive touches before earlier ones.
      this.addActor(this.background);
      this.addActor(this.ribbonIcon);
      this.addActor(this.badgeIcon);
      this.addActor(this.achieveIcon);
      this.addActor(this.closeButton);
      this.addActor(this.progressBar);
      this.addActor(this.overlay);
      this.addActor(this.reward1Icon);
      this.addActor(this.reward1Count);
      this.addActor(this.reward2Icon);
      this.addActor(this.reward2Count);
      this.addActor(this.progressLabel);
      this.addActor(this.claimButton);
      this.addActor(this.congratsLabel);
      // Star effects and gain rows come after the blocker, so they stay visible above it during
      // the claim sequence.
      this.addActor(this.blocker);
      this.addActor(this.starEffect1);
      this.addActor(this.starEffect2);
      this.addActor(this.reward1GainIcon);
      this.addActor(this.reward1GainCount);
      this.addActor(this.reward2GainIcon);
      this.addActor(this.reward2GainCount);
   }

   @Override
   public void onClose() {
      // Same steps as the close button's click, so both ways of closing disable it, play the same
      // sound and share one fadeOut.
      this.closeButton.setTouchable(Touchable.disabled);
      SoundManager.getInstance().playEffect("sfx/ui_no.mp3");
      this.fadeOut();
   }

   @Override
   public void onOpen(DialogData data) {
      // Texts are fetched on every open, so the labels follow the bundle that is current at that
      // time.
      I18NBundle bundle = this.assets.getBundle();
      this.claimButton.setLabelText(bundle.get("txtReceive"));
      this.congratsLabel.setText(bundle.get("txtAchievementCongrat"));
      // Must run before the sequence is queued, because the entry animation scales up from the
      // zero scales set here.
      this.resetLayout();
      SequenceAction sequence = new SequenceAction();
      sequence.addAction(this.buildEntryAnimation());
      // buildRewardPanel is called now, so the labels, icons and bar fill are set immediately.
      // Only its fade-ins wait until the entry animation has finished.
      sequence.addAction(this.buildRewardPanel());
      this.background.addAction(sequence);
   }

   /**
    * Called from the claim listener after the reveal sequence is queued. It only forwards to
    * GameManager.
    */
   public final void claimAchievement() {
      GameManager.getInstance().checkAchievement();
   }

   /**
    * fadeOut uses this index to ask DialogManager to hide this very dialog.
    */
   public DialogIndex getDialogIndex() {
      return DialogIndex.AchievementDialog;
   }

   public final void fadeOut() {
      // Each panel builder sets closing back to false once its widgets are enabled, so the flag
      // stays true from here until a panel is ready again.
      this.closing = true;
      this.ribbonIcon.addAction(Actions.scaleTo(0.0F, 0.0F, 0.15F));
      this.badgeIcon.addAction(Actions.scaleTo(0.0F, 0.0F, 0.15F));
      this.achieveIcon.addAction(Actions.scaleTo(0.0F, 0.0F, 0.15F));
      this.closeButton.addAction(Actions.scaleTo(0.0F, 0.0F, 0.15F));
      this.progressBar.addAction(Actions.fadeOut(0.15F));
      this.overlay.addAction(Actions.fadeOut(0.15F));
      this.reward1Count.addAction(Actions.fadeOut(0.15F));
      this.reward1Icon.addAction(Actions.fadeOut(0.15F));
      this.reward2Icon.addAction(Actions.fadeOut(0.15F));
      this.reward2Count.addAction(Actions.fadeOut(0.15F));
      this.progressLabel.addAction(Actions.fadeOut(0.15F));
      // Removes any running pulse on the claim button before shrinking it, as in the claim
      // listener.
      this.claimButton.clearActions();
      this.claimButton.addAction(Actions.scaleTo(0.0F, 0.0F, 0.15F));
      this.congratsLabel.addAction(Actions.fadeOut(0.05F));
      // The dialog is hidden only after the background's 0.2-second shrink completes, which is
      // longer than the 0.15-second child animations queued above.
      SequenceAction sequence = new SequenceAction();
      sequence.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
      sequence.addAction(new CallbackAction(new CallbackAction.Callback() {
         @Override
         public void run() {
            DialogManager.getInstance().hideDialog(AchievementDialog.this.getDialogIndex());
         }
      }, 0.0F));
      this.background.addAction(sequence);
   }

   public final void resetLayout() {
      // The zero-length fades set alpha to 0 when each actor next acts, while the scales below are
      // set at once.
      this.blocker.addAction(Actions.fadeOut(0.0F));
      this.background.setScale(0.0F, 0.0F);
      this.ribbonIcon.setScale(0.0F, 0.0F);
      this.badgeIcon.setScale(0.0F, 0.0F);
      this.achieveIcon.setScale(0.0F, 0.0F);
      this.closeButton.setScale(0.0F, 0.0F);
      this.claimButton.setScale(0.0F, 0.0F);
      this.progressBar.addAction(Actions.fadeOut(0.0F));
      this.overlay.addAction(Actions.fadeOut(0.0F));
      this.reward1Count.addAction(Actions.fadeOut(0.0F));
      this.reward1Icon.addAction(Actions.fadeOut(0.0F));
      this.reward2Icon.addAction(Actions.fadeOut(0.0F));
      this.reward2Count.addAction(Actions.fadeOut(0.0F));
      this.progressLabel.addAction(Actions.fadeOut(0.0F));
      // Both buttons stay disabled until a panel builder enables them after the entry animation.
      this.closeButton.setTouchable(Touchable.disabled);
      this.claimButton.setTouchable(Touchable.disabled);
      this.congratsLabel.addAction(Actions.fadeOut(0.0F));
      this.reward1GainCount.addAction(Actions.fadeOut(0.0F));
      this.reward1GainIcon.addAction(Actions.fadeOut(0.0F));
      this.reward2GainIcon.addAction(Actions.fadeOut(0.0F));
      this.reward2GainCount.addAction(Actions.fadeOut(0.0F));
   }

   public final SequenceAction buildRewardPanel() {
      // State is read at call time: from onOpen when the dialog opens, and from the claim
      // sequence's last step after a claim.
      int achievementID = GameManager.getInstance().getAchievement();
      int starCount = GameManager.getInstance().getStarCount();
      AchievementConfigRecord achievementRecord = ConfigManager.getInstance().achievementConfig.getById(achievementID);
      SequenceAction grp = new SequenceAction();
      // With no record for the id, only the congratulations label is shown. The reward and
      // progress widgets keep their old values and stay hidden.
      if (achievementRecord == null) {
         grp.addAction(this.buildIdlePanel());
      } else {
         // With 100 stars and a requirement of 120, the label reads "100 / 120" and the fill is
         // 100 / 120, about 0.83. The float cast keeps integer division from rounding this to 0.
         this.progressLabel.setText(starCount + " / " + achievementRecord.getRequire());
         this.progressBar.setFillScale((float)starCount / achievementRecord.getRequire());
         // Both lists need at least two entries, since indexes 0 and 1 are read and List.get
         // throws otherwise. Any further entries are ignored.
         List<Integer> itemIds = MiscUtil.parseIntList(achievementRecord.getRewards());
         List<Integer> amounts = MiscUtil.parseIntList(achievementRecord.getAmounts());
         ItemConfigRecord rewardItemRecord1 = ConfigManager.getInstance().itemConfig.findRecordById(itemIds.get(0));
         ItemConfigRecord rewardItemRecord2 = ConfigManager.getInstance().itemConfig.findRecordById(itemIds.get(1));
         // Sprite names are built from the item's image field. For example, "item1" gives
         // "INGAMEitem1.png", the same name the constructor uses as a placeholder.
         this.reward1Icon.setRegion(this.assets.getSprite("INGAME" + rewardItemRecord1.getImg() + ".png"));
         this.reward2Icon.setRegion(this.assets.getSprite("INGAME" + rewardItemRecord2.getImg() + ".png"));
         this.reward1Count.setText("x" + amounts.get(0));
         this.reward2Count.setText("x" + amounts.get(1));
         // The gain icons reuse the two reward images with "+" counts. They are revealed only
         // during the claim sequence, while reward1Icon and reward2Icon carry the "x" counts.
         this.reward1GainIcon.setRegion(this.assets.getSprite("INGAME" + rewardItemRecord1.getImg() + ".png"));
         this.reward2GainIcon.setRegion(this.assets.getSprite("INGAME" + rewardItemRecord2.getImg() + ".png"));
         this.reward1GainCount.setText("+" + amounts.get(0));
         this.reward2GainCount.setText("+" + amounts.get(1));
         // The comparison is >=, so reaching the requirement exactly, such as 120 of 120, already
         // makes the achievement claimable.
         if (starCount >= achievementRecord.getRequire()) {
            grp.addAction(this.buildClaimablePanel());
         } else {
            grp.addAction(this.buildInProgressPanel());
         }
      }

      return grp;
   }

   /**
    * Fades in only the congratulations label and enables the close button. The claim button stays
    * at zero scale and disabled.
    */
   public final SequenceAction buildIdlePanel() {
      SequenceAction grp = new SequenceAction();
      grp.addAction(new CallbackAction(new CallbackAction.Callback() {
         @Override
         public void run() {
            AchievementDialog.this.congratsLabel.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.closeButton.setTouchable(Touchable.enabled);
            AchievementDialog.this.closing = false;
         }
      }, 0.0F));
      return grp;
   }

   /**
    * Shows the reward preview and a pulsing claim button. The progress bar and label stay hidden
    * in this state.
    */
   public final SequenceAction buildClaimablePanel() {
      SequenceAction grp = new SequenceAction();
      grp.addAction(new CallbackAction(new CallbackAction.Callback() {
         @Override
         public void run() {
            AchievementDialog.this.overlay.addAction(Actions.fadeIn(0.2F));
            AchievementDialog.this.reward1Count.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.reward1Icon.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.reward2Icon.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.reward2Count.addAction(Actions.fadeIn(0.3F));
            SequenceAction sequence = new SequenceAction();
            // The button grows back from the zero scale left by resetLayout or a previous claim,
            // then pulses until the claim listener or fadeOut clears it.
            sequence.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
            sequence.addAction(Actions.forever(PulseActions.buildPulse(1.0F)));
            // Clearing first keeps a pulse from an earlier claimable panel from stacking with the
            // new one.
            AchievementDialog.this.claimButton.clearActions();
            AchievementDialog.this.claimButton.addAction(sequence);
            AchievementDialog.this.claimButton.setTouchable(Touchable.enabled);
            AchievementDialog.this.closeButton.setTouchable(Touchable.enabled);
            AchievementDialog.this.closing = false;
         }
      }, 0.0F));
      return grp;
   }

   /**
    * Shows the progress bar, its label and the reward preview, but leaves the claim button
    * disabled and at zero scale.
    */
   public final SequenceAction buildInProgressPanel() {
      SequenceAction grp = new SequenceAction();
      grp.addAction(new CallbackAction(new CallbackAction.Callback() {
         @Override
         public void run() {
            AchievementDialog.this.progressBar.addAction(Actions.fadeIn(0.2F));
            AchievementDialog.this.overlay.addAction(Actions.fadeIn(0.2F));
            AchievementDialog.this.reward1Count.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.reward1Icon.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.reward2Icon.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.reward2Count.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.progressLabel.addAction(Actions.fadeIn(0.3F));
            AchievementDialog.this.closeButton.setTouchable(Touchable.enabled);
            AchievementDialog.this.closing = false;
         }
      }, 0.0F));
      return grp;
   }

   /**
    * Added to the background, so the background grows for 0.3 seconds before the callback starts
    * the ribbon, badge, icon and close button growing.
    */
   public final SequenceAction buildEntryAnimation() {
      SequenceAction grp = new SequenceAction();
      grp.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
      grp.addAction(new CallbackAction(new CallbackAction.Callback() {
         @Override
         public void run() {
            AchievementDialog.this.ribbonIcon.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
            AchievementDialog.this.badgeIcon.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
            AchievementDialog.this.achieveIcon.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
            AchievementDialog.this.closeButton.addAction(Actions.scaleTo(1.0F, 1.0F, 0.3F));
         }
      }, 0.3F));
      return grp;
   }
}
