/*
 * Checks the rules for saved player data in GameManager against real Android preferences and the
 * app's config tables: first-run defaults, the music and sound toggles, level results, buying
 * boosters and the daily reward. Before each test, Gdx.files is pointed at the app's assets and
 * Gdx.app is replaced by a proxy that only supplies preferences. Both singletons are then cleared
 * and built again, so every test loads config and a new save from scratch. Tests read the results
 * either through the manager's getters or through a second PlayerDataStore that loads from the
 * same preferences.
 */
package app.player.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Calendar;

import app.config.ConfigManager;
import app.ui.DateUtil;

/** The rules of the saved player data, on the app's own preferences and config tables. */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {
    GameManager manager;

    @Before
    public void firstRun() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        // The config tables are read through Gdx.files from the app's assets.
        Gdx.files = new DefaultAndroidFiles(context.getAssets(), context, false);
        // the app's preferences, the one member of the application the store asks for
        Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> new AndroidPreferences(context.getSharedPreferences((String) args[0], 0)));
        // Clearing the instance makes getInstance build a new manager that loads the configs
        // again.
        ConfigManager.instance = null;
        ConfigManager.getInstance().loadConfigs();
        GameManager.instance = null;
        manager = GameManager.getInstance();
        // On a first run, init writes the defaults to the save, which the first test reads back.
        manager.init(null);
    }

    @Test
    public void aFirstRunStartsFromTheDefaultsAndSavesThem() {
        // A separate store loading the defaults shows that init actually saved them, not just kept
        // them in memory.
        PlayerDataStore saved = new PlayerDataStore();
        assertTrue(saved.load());
        assertEquals(1000, saved.data.gold);
        assertEquals(1, saved.data.currentMission);
        assertEquals(0, saved.data.star);
        // Boosters are keyed "K_" plus their id; K_4 starts with 3 uses, K_5 with none, and K_1
        // starts locked.
        assertEquals(3, saved.data.skills.get("K_4").remain);
        assertEquals(0, saved.data.skills.get("K_5").remain);
        assertFalse(saved.data.skills.get("K_1").isUnlock);
        assertTrue(saved.data.setting.isMusicOn);
        assertTrue(saved.data.setting.isSoundOn);
    }

    @Test
    public void musicAndSoundAreOnAfterTheDefaultsAndAToggleTurnsOneOff() {
        assertTrue(manager.isMusicOn());
        assertTrue(manager.isSoundOn());
        manager.toggleMusic();
        assertFalse(manager.isMusicOn());
        assertTrue(manager.isSoundOn());
    }

    @Test
    public void aFirstClearGivesItsStarsAndTheNextLevelAReplayOnlyTheImprovement() {
        // A first clear with 2 stars gives 2 stars and moves the current mission on to level 2.
        manager.saveLevelResult(1, 500, 2);
        assertEquals(2, manager.getStarCount());
        assertEquals(2, manager.getCurrentMission());
        // Replaying with 3 stars adds only 1, the improvement; the 1-star replay adds nothing, and
        // the score stays at the best of 500.
        manager.saveLevelResult(1, 400, 3);
        manager.saveLevelResult(1, 300, 1);
        assertEquals(3, manager.getStarCount());
        assertEquals(2, manager.getCurrentMission());
        assertEquals(500, manager.getLevelData(1).score);
        // A level that has not been played has no record yet.
        assertNull(manager.getLevelData(2));
    }

    @Test
    public void aBoosterIsBoughtOnlyWithGoldEnoughForItsPrice() {
        int price = ConfigManager.getInstance().itemConfig.findRecordById(2).getPrice();
        // The gold starts at 1000, so adding price - 1001 leaves exactly price - 1, one short of
        // the price.
        manager.addGold(price - 1000 - 1);
        assertFalse(manager.buySkill(2));
        assertEquals(3, manager.getSkill(2).remain);
        // One more gold makes the gold equal the price, so the purchase goes through and leaves 0.
        manager.addGold(1);
        assertTrue(manager.buySkill(2));
        assertEquals(0, manager.getGold());
        assertTrue(manager.getSkill(2).remain > 3);
    }

    @Test
    public void theDailyRewardIsOncePerDayAndItsCycleRestartsAfterTheSeventh() {
        // The first claim gives day 1; a second claim on the same day returns 0.
        assertEquals(1, manager.claimDailyReward());
        assertEquals(0, manager.claimDailyReward());
        // the next day: loading the save clears today's claim
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // The last login is moved back a day and saved, and init loads it again as a new day.
        manager.getLoginData().lastLoginDate = DateUtil.formatDate(yesterday.getTime());
        manager.store.save();
        manager.init(null);
        assertEquals(2, manager.claimDailyReward());
        // the seventh claimed yesterday: today starts the cycle again with the first gift
        manager.getLoginData().currentReward = 7;
        manager.getLoginData().lastLoginDate = DateUtil.formatDate(yesterday.getTime());
        manager.store.save();
        manager.init(null);
        assertEquals(1, manager.claimDailyReward());
    }
}
