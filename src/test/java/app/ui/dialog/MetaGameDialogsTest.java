/*
 * Drives the map's meta-game dialogs through the running launcher: the daily gift, gold for video,
 * the lucky spin, achievements, quests, rating, the booster shop and pause. Each dialog is tapped
 * at the centre of where it is drawn, and saved values are read through GameManager. launch starts
 * a new process and plays into the map, where the day's gift opens; closeGift hides it for tests
 * that need the map free. relaunchWithLastLogin saves a back-dated login and launches again, which
 * is how tests reach a new day. The static MobileAds.noFill flag is reset before and after each
 * test because several tests turn ads off.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.ads.MobileAds;
import com.quatelio.bunnybubble.config.achievementConfig.AchievementConfigRecord;
import com.quatelio.bunnybubble.config.spinConfig.SpinConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;
import com.quatelio.bunnybubble.dialog.base.DialogIndex;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;

import app.config.ConfigManager;
import app.dialog.DialogManager;
import app.menu.HomeScreen;
import app.menu.InGameScreen;
import app.menu.MenuScreen;
import app.model.stat.LevelResult;
import app.model.stat.BoosterPayload;
import app.model.stat.LevelPayload;
import app.model.stat.Spawn;
import app.platform.GameApp;
import app.player.data.GameManager;
import app.quest.QuestEvent;
import app.quest.QuestManager;
import app.ui.DateUtil;
import app.ui.MiscUtil;
import device.Device;

/** The meta-game dialogs, run from the launcher on the device stand-in and tapped where they are drawn. */
@RunWith(RobolectricTestRunner.class)
public class MetaGameDialogsTest {
    Device device = new Device();

    @Before
    @After
    public void adsFill() {
        MobileAds.noFill = false;
    }
    @Test
    public void aNewDaysFirstVisitToTheMapGrantsThatDaysGiftOnce() throws Exception {
        launch();
        // 1000 starting gold plus day 1's gift of 100 gives 1100.
        assertEquals(1100, manager().getGold());
        assertTrue(open(DialogIndex.DailyGiftDialog));
        // 4.5 seconds lets the gift dialog close itself.
        step("wait 4.5");
        assertFalse(open(DialogIndex.DailyGiftDialog));
        // the same day: back to the start menu and into the map again
        step("back");
        step("wait 2");
        tap(((MenuScreen) game().currentScreen).playButton);
        step("wait 2");
        assertTrue(game().currentScreen instanceof HomeScreen);
        assertFalse(open(DialogIndex.DailyGiftDialog));
        // The gold is unchanged, so the gift was given once that day.
        assertEquals(1100, manager().getGold());
        // the next day brings day 2's gift
        relaunchWithLastLogin(1);
        assertTrue(open(DialogIndex.DailyGiftDialog));
        // Day 2's gift adds 150.
        assertEquals(1100 + 150, manager().getGold());
        // day 7 claimed today closes the cycle; the next day starts again at day 1
        manager().getLoginData().currentReward = 7;
        // 0 days ago means the login was today, so no gift is due.
        relaunchWithLastLogin(0);
        assertFalse(open(DialogIndex.DailyGiftDialog));
        relaunchWithLastLogin(1);
        assertTrue(open(DialogIndex.DailyGiftDialog));
        assertEquals(1, manager().getLoginData().currentReward);
        // 1100 + 150 + 100 = 1350, with the cycle back at day 1.
        assertEquals(1100 + 150 + 100, manager().getGold());
    }

    @Test
    public void goldForVideoAddsTheRewardWhenTheAdIsGrantedAndNothingWithoutAnAd() throws Exception {
        launch();
        HomeScreen home = (HomeScreen) game().currentScreen;
        closeGift();
        int gold = manager().getGold();
        // The plus button is shown while an ad is ready; the second half of the test shows it
        // hidden when no ad loads.
        assertTrue(home.coinBar.plusButton.isVisible());
        tap(home.coinBar.plusButton);
        step("wait 1.5");
        GoldDialog dialog = (GoldDialog) DialogManager.getInstance().dialogs.get(DialogIndex.GoldDialog);
        tap(dialog.watchButton);
        step("wait 1.5");
        // A granted video adds 300 gold and closes the dialog.
        assertEquals(gold + 300, manager().getGold());
        assertFalse(open(DialogIndex.GoldDialog));

        // no ad ready: the "+" is hidden, and the dialog's button grants nothing
        MobileAds.noFill = true;
        launch();
        closeGift();
        home = (HomeScreen) game().currentScreen;
        assertFalse(home.coinBar.plusButton.isVisible());
        // With the plus button hidden, the dialog is opened directly, with a Spawn carrying the
        // coin particle and a starting position.
        Spawn spawn = new Spawn();
        spawn.particle = home.coinBar.coinParticle;
        spawn.position = new Vector2();
        DialogManager.getInstance().showDialogWith(DialogIndex.GoldDialog, spawn);
        step("wait 1.5");
        gold = manager().getGold();
        dialog = (GoldDialog) DialogManager.getInstance().dialogs.get(DialogIndex.GoldDialog);
        tap(dialog.watchButton);
        step("wait 1.5");
        assertEquals(gold, manager().getGold());
        // With no ad, the dialog stays open and no gold is added.
        assertTrue(open(DialogIndex.GoldDialog));
    }

    @Test
    public void aSpinGrantsItsSlotsRewardThenWaitsEightHours() throws Exception {
        // no ad, so the ad button that stands in the spin button's place stays away
        MobileAds.noFill = true;
        launch();
        closeGift();
        SpinDialog dialog = (SpinDialog) DialogManager.getInstance().dialogs.get(DialogIndex.SpinDialog);
        int gold = manager().getGold();
        int[] skills = skills();
        openSpin(dialog);
        // Each of the eight slots spans 45 degrees, so the slot is the angle divided by 45 and
        // rounded up; for example, 100 degrees gives ceil(2.22) = 3, while exactly 90 gives slot
        // 2.
        int slot = (int) Math.ceil((Integer) field(dialog, "spinAngle") / 45.0);
        SpinConfigRecord reward = null;
        for (SpinConfigRecord record : ConfigManager.getInstance().spinConfig.getAll()) {
            if (record.getId() == slot) reward = record;
        }
        // Item 0 is gold; any other item is a booster id and indexes the skills array.
        if (reward.getItem() == 0) gold += reward.getAmount();
        else skills[reward.getItem()] += reward.getAmount();
        assertEquals(gold, manager().getGold());
        assertArrayEquals(skills, skills());
        long spinTime = manager().getLastLuckySpinTime();
        // The spin time is saved in seconds and must fall within the last minute.
        assertTrue(DateUtil.nowSeconds() - spinTime < 60);

        // within 8 hours the wheel offers no spin
        openSpin(dialog);
        // A second spin within the 8 hours leaves both the time and the gold unchanged.
        assertEquals(spinTime, manager().getLastLuckySpinTime());
        assertEquals(gold, manager().getGold());
        // Moving the last spin back 8 hours makes a spin available again; the new time is written
        // now, hence the >= check.
        manager().setLastLuckySpinTime(spinTime - 8 * 60 * 60);
        openSpin(dialog);
        assertTrue(manager().getLastLuckySpinTime() >= spinTime);
    }

    @Test
    public void anAdReadyOnlyAfterTheCountdownEndedLeavesTheSpinButtonInFront() throws Exception {
        MobileAds.noFill = true;
        launch();
        closeGift();
        SpinDialog dialog = (SpinDialog) DialogManager.getInstance().dialogs.get(DialogIndex.SpinDialog);
        // The countdown ends 3 seconds after this, so "wait 4" passes it while no ad can load.
        manager().setLastLuckySpinTime(DateUtil.nowSeconds() - 8 * 60 * 60 + 3);
        tap(((HomeScreen) game().currentScreen).bonusPanel.spinButton);
        step("wait 4");
        assertFalse(app.core.AdBridge.isAdReady());
        // the program's retry, ten seconds after the first failed load, loads an ad
        MobileAds.noFill = false;
        step("wait 5");
        assertTrue(app.core.AdBridge.isAdReady());
        // The ad button stays at scale 0 and the spin button stays in front, even though an ad
        // became ready after the countdown.
        assertEquals(0f, ((Actor) field(dialog, "adsButton")).getScaleX(), 0f);
        assertTrue(((Actor) field(dialog, "spinButton")).getScaleX() >= 1f);
    }

    @Test
    public void anAchievementTierIsClaimableWithEnoughStarsAndMovesToTheNext() throws Exception {
        launch();
        closeGift();
        HomeScreen home = (HomeScreen) game().currentScreen;
        AchievementDialog dialog = (AchievementDialog) DialogManager.getInstance().dialogs.get(DialogIndex.AchievementDialog);
        AchievementConfigRecord tier = ConfigManager.getInstance().achievementConfig.getById(1);
        // This leaves the stars one short of tier 1's requirement, because a fresh save starts
        // with 0 stars.
        manager().addStar(tier.getRequire() - 1);
        tap(home.bonusPanel.achievementButton);
        step("wait 2");
        int[] skills = skills();
        tap(dialog.claimButton);
        step("wait 1");
        // The claim failed, so tier 1 is still current.
        assertEquals(1, manager().getAchievement());
        tap(dialog.closeButton);
        step("wait 1.5");

        // The one extra star reaches the requirement, so the next claim goes through and moves on
        // to tier 2.
        manager().addStar(1);
        tap(home.bonusPanel.achievementButton);
        step("wait 2");
        tap(dialog.claimButton);
        step("wait 3");
        assertEquals(2, manager().getAchievement());
        // The rewards and amounts are parallel lists: each booster id at index i gets the amount
        // at index i.
        List<Integer> items = MiscUtil.parseIntList(tier.getRewards());
        List<Integer> amounts = MiscUtil.parseIntList(tier.getAmounts());
        for (int i = 0; i < items.size(); i++) skills[items.get(i)] += amounts.get(i);
        assertArrayEquals(skills, skills());
        // The label shows the current stars over the next tier's requirement; for example, 10
        // stars and a requirement of 20 give "10 / 20".
        assertEquals(manager().getStarCount() + " / " + ConfigManager.getInstance().achievementConfig.getById(2).getRequire(),
                dialog.progressLabel.getText().toString());
    }

    @Test
    public void questsProgressOnTheirEventsPayOnceAndRegenerateOnANewDay() throws Exception {
        launch();
        closeGift();
        QuestDetail levels = manager().getQuestDetail(1);
        // One level event is sent for each level up to the quest's requirement, so quest 1 ends
        // exactly at its goal.
        for (int level = 1; level <= levels.require; level++) {
            QuestEvent event = new QuestEvent();
            event.level = level;
            QuestManager.getInstance().dispatchEvent(event);
        }
        assertEquals(levels.require, manager().getQuestDetail(1).currentProgress);
        int gold = manager().getGold();
        tap(((HomeScreen) game().currentScreen).bonusPanel.questButton);
        step("wait 2");
        QuestDialog dialog = (QuestDialog) DialogManager.getInstance().dialogs.get(DialogIndex.QuestDialog);
        QuestRow row = null;
        for (QuestRow each : dialog.rows) {
            if (each.quest.detail.id == 1) row = each;
        }
        assertTrue(row.claimButton.isVisible());
        tap(row.claimButton);
        step("wait 1");
        // A second tap on the same claim button must not pay again, which the single reward in the
        // gold check shows.
        tap(row.claimButton);
        step("wait 1");
        assertEquals(gold + levels.reward, manager().getGold());
        assertTrue(manager().getQuestDetail(1).isRewarded);

        relaunchWithLastLogin(1);
        // A new day brings 5 new quests, with quest 1 unpaid and its progress back at 0.
        assertEquals(5, manager().getQuest().detail.size());
        assertFalse(manager().getQuestDetail(1).isRewarded);
        assertEquals(0, manager().getQuestDetail(1).currentProgress);
    }

    @Test
    public void clearingLevelFiveAsksForARatingThatOpensTheStore() throws Exception {
        launch();
        closeGift();
        LevelResult result = new LevelResult();
        result.stars = 3;
        result.levelId = 5;
        result.score = 1000;
        // A win result for level 5 is enough to bring up the rating dialog, without playing the
        // level.
        DialogManager.getInstance().showDialogWith(DialogIndex.WinDialog, result);
        step("wait 2");
        assertTrue(open(DialogIndex.RateDialog));
        RateDialog dialog = (RateDialog) DialogManager.getInstance().dialogs.get(DialogIndex.RateDialog);
        tap(dialog.confirmButton);
        Intent store = Shadows.shadowOf(device.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + device.activity.getPackageName(), store.getDataString());
        // The rating dialog stays open after it sends the user to the store.
        assertTrue(open(DialogIndex.RateDialog));
    }

    @Test
    public void buyingABoosterTakesThePriceOnlyWithEnoughGold() throws Exception {
        launch();
        closeGift();
        BoosterPayload booster = new BoosterPayload();
        booster.value = 2;
        int price = ConfigManager.getInstance().itemConfig.findRecordById(2).getPrice();
        int pack = ConfigManager.getInstance().itemConfig.findRecordById(2).getAmountPerBuy();
        int gold = manager().getGold();
        int remain = manager().getSkill(2).remain;
        BuyBoosterDialog dialog = (BuyBoosterDialog) DialogManager.getInstance().dialogs.get(DialogIndex.BuyBoosterDialog);
        // The payload value is the booster id, the same id 2 used for the price and pack lookups.
        DialogManager.getInstance().showDialogWith(DialogIndex.BuyBoosterDialog, booster);
        step("wait 2");
        tap(dialog.buyButton);
        step("wait 1");
        assertEquals(gold - price, manager().getGold());
        assertEquals(remain + pack, manager().getSkill(2).remain);
        assertFalse(open(DialogIndex.BuyBoosterDialog));

        // Adding price - 1 - gold sets the gold to exactly price - 1.
        manager().addGold(price - 1 - manager().getGold());
        DialogManager.getInstance().showDialogWith(DialogIndex.BuyBoosterDialog, booster);
        step("wait 2");
        tap(dialog.buyButton);
        step("wait 1");
        // With too little gold, neither the gold nor the booster count changes, and the dialog
        // stays open.
        assertEquals(price - 1, manager().getGold());
        assertEquals(remain + pack, manager().getSkill(2).remain);
        assertTrue(open(DialogIndex.BuyBoosterDialog));
    }

    @Test
    public void pauseResumesGoesBackToTheMapAndRestartsTheLevel() throws Exception {
        launch();
        closeGift();
        enterLevelOne();
        PauseDialog dialog = (PauseDialog) DialogManager.getInstance().dialogs.get(DialogIndex.PauseDialog);
        step("back");
        step("wait 1.5");
        assertTrue(open(DialogIndex.PauseDialog));
        // A tap at these screen coordinates closes the pause dialog and leaves the level running.
        step("tap 100 640");
        step("wait 1");
        assertFalse(open(DialogIndex.PauseDialog));
        assertTrue(game().currentScreen instanceof InGameScreen);

        step("back");
        step("wait 1.5");
        tap(dialog.resetButton);
        step("wait 2");
        assertTrue(game().currentScreen instanceof InGameScreen);
        // Restarting reopens the level's start dialog; "wait 5" lets it close before back is
        // pressed again.
        assertTrue(open(DialogIndex.StartDialog));
        step("wait 5");

        step("back");
        step("wait 1.5");
        tap(dialog.backButton);
        step("wait 2");
        // The dialog's back button leaves the level for the map.
        assertTrue(game().currentScreen instanceof HomeScreen);
    }

    /** Opens the wheel from the map's spin icon and taps its spin button; the wheel is left turning and the dialog hidden. */
    void openSpin(SpinDialog dialog) throws Exception {
        tap(((HomeScreen) game().currentScreen).bonusPanel.spinButton);
        step("wait 1.5");
        tap((Actor) field(dialog, "spinButton"));
        DialogManager.getInstance().hideDialog(DialogIndex.SpinDialog);
        step("wait 1");
    }

    void enterLevelOne() throws Exception {
        LevelPayload level = new LevelPayload();
        level.value = 1;
        // This opens the level dialog directly with a LevelPayload for level 1, without going
        // through the map's marker.
        DialogManager.getInstance().showDialogWith(DialogIndex.ChooseLevelDialog, level);
        step("wait 2");
        tap(((ChooseLevelDialog) DialogManager.getInstance().dialogs.get(DialogIndex.ChooseLevelDialog)).startButton);
        step("wait 5");
        assertTrue(game().currentScreen instanceof InGameScreen);
    }

    /** Starts the launcher on a new process and plays into the map. */
    void launch() throws Exception {
        device.start(Device.LAUNCHER);
        step("wait 2");
        tap(((MenuScreen) game().currentScreen).playButton);
        step("wait 2");
    }

    /** Takes the day's gift off the map at once, instead of waiting for it to close itself. */
    void closeGift() throws Exception {
        DialogManager.getInstance().hideDialog(DialogIndex.DailyGiftDialog);
        step("wait 1");
    }

    /** Saves the last login as that many days ago and starts the program again. */
    void relaunchWithLastLogin(int daysAgo) throws Exception {
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The date is moved back by daysAgo days and formatted as the save stores it; 0 keeps
        // today.
        day.add(java.util.Calendar.DATE, -daysAgo);
        manager().getLoginData().lastLoginDate = DateUtil.formatDate(day.getTime());
        // The save is written before launch because the new process loads the player data from
        // preferences.
        manager().store.save();
        launch();
    }

    int[] skills() {
        // Index 0 stays unused, so booster ids 1 to 5 index the array directly and whole arrays
        // can be compared.
        int[] remain = new int[6];
        for (int id = 1; id <= 5; id++) remain[id] = manager().getSkill(id).remain;
        return remain;
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses, and
        // setAccessible opens private fields for reading.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    boolean open(DialogIndex index) {
        return DialogManager.getInstance().activeIndices.contains(index);
    }

    GameApp game() {
        return (GameApp) Gdx.app.getApplicationListener();
    }

    GameManager manager() {
        return GameManager.getInstance();
    }

    void step(String step) throws Exception {
        device.step(step.split(" "));
    }

    /** Taps the middle of the actor, where it is drawn on the surface. */
    void tap(Actor actor) throws Exception {
        Vector2 middle = actor.localToScreenCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        device.step("tap", String.valueOf(middle.x), String.valueOf(middle.y));
    }
}
