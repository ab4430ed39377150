/*
 * Holds the player's PlayerData in memory and persists it as one JSON string in the libGDX
 * preferences. Values are addressed by slash paths, which are split into field names and walked by
 * reflection over public fields, so "setting/lang" reaches data.setting.lang. Each setValue or
 * setMapValue call writes in memory, notifies the KeyValueNotifier and then saves the whole
 * object. load must run before initDefaults or any write, because load is what assigns file.
 */
package app.player.data;

import com.quatelio.bunnybubble.config.messageConfig.LanguageSetting;
import com.quatelio.bunnybubble.data.dataSchema.ItemData;
import com.quatelio.bunnybubble.data.dataSchema.LoginData;
import com.quatelio.bunnybubble.data.dataSchema.PlayerData;
import com.quatelio.bunnybubble.data.dataSchema.SettingData;

import app.ui.DateUtil;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PlayerDataStore {
    /**
     * Root of every path; stays null until load or initDefaults assigns it.
     */
    public PlayerData data;
    public Preferences file;
    public KeyValueNotifier notifier = new KeyValueNotifier();

    /**
     * Runs on each successful load. The last login date is parsed before any reset, so the new-day
     * test below uses the saved date. A streak that reached 7 goes back to 0 with today's date,
     * and a saved date earlier than today clears the claimed flag so that claimDailyReward pays
     * again. Each change saves at once.
     */
    public final void checkDailyReset() {
        LoginData loginData = this.data.login;
        Date lastLogin = DateUtil.parseDate(loginData.lastLoginDate);
        if (loginData.currentReward == 7) {
            System.out.println("Reset Login Reward");
            loginData.currentReward = 0;
            loginData.lastLoginDate = DateUtil.formatDate(DateUtil.today());
            this.data.login = loginData;
            save();

        }
        if (lastLogin.before(DateUtil.today())) {
            loginData.isTodayRewarded = false;
            save();
        }
    }

    /**
     * Builds the starting profile: 1000 gold, mission 1, achievement 1, skills 1 to 4 with 3 uses
     * each and skill 5 with none, all locked. save needs file, which load has already set when
     * GameManager calls this after a failed load.
     */
    public void initDefaults() {
        data = new PlayerData();
        data.currentMission = 1;
        data.gold = 1000;
        data.star = 0;
        data.achievement = 1;
        data.missions = new HashMap<>();
        HashMap<String, ItemData> skills = new HashMap<>();
        ItemData ghost1 = new ItemData();
        ghost1.id = 1;
        ghost1.remain = 3;
        ghost1.isUnlock = false;
        skills.put(DataKeys.toKey(1), ghost1);

        ItemData ghost2 = new ItemData();
        ghost2.id = 2;
        ghost2.remain = 3;
        ghost2.isUnlock = false;
        skills.put(DataKeys.toKey(2), ghost2);

        ItemData ghost3 = new ItemData();
        ghost3.id = 3;
        ghost3.remain = 3;
        ghost3.isUnlock = false;
        skills.put(DataKeys.toKey(3), ghost3);

        ItemData ghost4 = new ItemData();
        ghost4.id = 4;
        ghost4.remain = 3;
        ghost4.isUnlock = false;
        skills.put(DataKeys.toKey(4), ghost4);

        ItemData ghost5 = new ItemData();
        ghost5.id = 5;
        ghost5.remain = 0;
        ghost5.isUnlock = false;
        skills.put(DataKeys.toKey(5), ghost5);

        data.skills = skills;

        LoginData loginData = new LoginData();
        loginData.currentReward = 0;
        loginData.lastLoginDate = DateUtil.formatDate(DateUtil.today());
        loginData.isTodayRewarded = false;
        data.login = loginData;

        data.lastLuckySpinTime = 0L;

        SettingData setting = new SettingData();
        setting.isMusicOn = true;
        setting.isSoundOn = true;
        setting.lang = LanguageSetting.EN.ordinal();

        // The JVM language code is upper-cased and matched against LanguageSetting names; any code
        // without a matching constant falls back to EN.
        String lang = System.getProperty("user.language").toUpperCase();
        try {
            LanguageSetting sysLang = LanguageSetting.valueOf(lang);
            setting.lang = sysLang.ordinal();
        } catch (IllegalArgumentException e) {
            System.out.println("NOT SUPPORTED LANG");
            setting.lang = LanguageSetting.EN.ordinal();
        }
        this.data.setting = setting;
        data.isRate = false;

        save();
    }

    /**
     * Reads the JSON saved under "BUBBLEDATA" and parses it into PlayerData; returns false when
     * nothing could be parsed, leaving the caller to build defaults.
     */
    public boolean load() {
        file =  Gdx.app.getPreferences("BUBBLEDATA");
        if (file != null) {
            String txt = file.getString("BUBBLEDATA");
            Json js = new Json();
            data = js.fromJson(PlayerData.class, txt);
            if (data != null) {
                checkDailyReset();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null, after printing the exception class, when a path segment names no accessible
     * public field.
     */
    public Object getValue(String name) {
        ArrayList<String> path = DataKeys.splitPath(name);
        try {
            return getField(data, path);

        } catch (NoSuchFieldException e) {
            System.out.println("DataModel: " + e.getClass());

        } catch (IllegalAccessException e) {
            System.out.println("DataModel: " + e.getClass());

        }
        return null;
    }

    /**
     * Resolves the head segment on the current object and recurses with that segment removed. The
     * list is consumed in place, so each call needs a fresh list from splitPath.
     */
    public Object getField(Object player, ArrayList<String> path) throws NoSuchFieldException, IllegalAccessException {
        String fieldName = path.get(0);
        Field field = player.getClass().getField(fieldName);
        Object landingObj = field.get(player);
        if (path.size() == 1) {
            return landingObj;
        } else {
            path.remove(0);
            return getField(landingObj, path);
        }
    }

    /**
     * Serializes the entire PlayerData on every write and flushes it to storage.
     */
    public final void save() {
        Json js = new Json();
        file.putString("BUBBLEDATA", js.toJson(data));
        file.flush();
    }


    /**
     * Listeners and the disk write run only after the field was set; a reflection failure prints a
     * message and skips both.
     */
    public void setValue(String name, Object value) {
        ArrayList<String> path = DataKeys.splitPath(name);
        try {
            setField(data, value, path);
            notifier.notify(name, value);
            save();


        } catch (NoSuchFieldException e) {
            System.out.println("Data Model: " + e.getMessage());
        } catch (IllegalAccessException e) {
            System.out.println("Data Model: " + e.getMessage());
        }
    }


    /**
     * Walks to the object that owns the last segment and assigns the value there, so
     * "setting/isMusicOn" sets isMusicOn on data.setting.
     */
    public void setField(Object playerData, Object newValue, ArrayList<String> path) throws NoSuchFieldException, IllegalAccessException {
        String fieldName = path.get(0);
        Field field = playerData.getClass().getField(fieldName);
        if (path.size() == 1) {
            field.set(playerData, newValue);
        } else {
            Object landingObj = field.get(playerData);
            path.remove(0);
            setField(landingObj, newValue,path);
        }

    }


    /**
     * Sends two notifications, one for the entry path and one for the whole map, so
     * setMapValue("skills", 2, item) announces "skills/K_2" with item and then "skills" with the
     * map.
     */
    public void setMapValue(String name, Object key, Object newValue) {

        ArrayList<String> path = DataKeys.splitPath(name);


        try {
            Object topLevel = putMapEntry(data, newValue, path, key);
            notifier.notify(name + "/" + DataKeys.toKey(key), newValue);
            notifier.notify(name, topLevel);

            save();

        } catch (NoSuchFieldException e) {
            System.out.println("Data Model: " + e.getMessage() + "NoSuchFile - " + name);
        } catch (IllegalAccessException e) {
            System.out.println("Data Model: " + e.getMessage() + "Illegal" );
        }
    }


    /**
     * At the last segment it reuses the stored map, or creates a new HashMap when the field is
     * null, puts the value under toKey(keyId) and writes the map back. The map is returned up
     * through the recursion for the second notification.
     */
    public Object putMapEntry(Object playerData, Object newValue, ArrayList<String> path, Object keyId) throws IllegalAccessException, NoSuchFieldException {
        String fieldName = path.get(0);
        Field field = playerData.getClass().getField(fieldName);
        Object landingObj = null;
        if (path.size() == 1) {
            Map<String, Object> map = new HashMap<>();
            landingObj = map;
            Object storedLandingObj = field.get(playerData);
            if (storedLandingObj != null) {
                landingObj = storedLandingObj;
            }
            // A map already stored in the field must be a HashMap for this cast.
            Map<String, Object> objMap = (HashMap) landingObj;
            objMap.put(DataKeys.toKey(keyId), newValue);
            field.set(playerData, landingObj);
        } else {
            Object secondObj = field.get(playerData);
            path.remove(0);
            landingObj = putMapEntry(secondObj, newValue, path,keyId);
        }
        return landingObj;
    }

}
