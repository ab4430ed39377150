/*
 * Game-facing facade over a single PlayerDataStore. Each action reads current values through
 * slash-separated paths such as "setting/lang" or "skills", applies a game rule for gold, stars,
 * skills, quests, login rewards, achievements, language or sound, and writes the result back
 * through setValue or setMapValue, which save and notify. The per-path ValueObserver objects in
 * listeners receive those notifications, forwarded by the KeyValueListener that init registers on
 * the store's notifier. init must run before any other instance method, because store is null
 * until then. Map-backed getters return the live objects held in the store, so edits change memory
 * at once and the following setMapValue call saves and announces them.
 */
package app.player.data;

import com.quatelio.bunnybubble.config.achievementConfig.AchievementConfigRecord;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;
import com.quatelio.bunnybubble.config.messageConfig.LanguageSetting;
import com.quatelio.bunnybubble.data.dataSchema.ItemData;
import com.quatelio.bunnybubble.data.dataSchema.LevelData;
import com.quatelio.bunnybubble.data.dataSchema.LoginData;
import com.quatelio.bunnybubble.data.dataSchema.QuestData;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;

import app.config.ConfigManager;
import app.core.GameEventBus;
import app.ui.DateUtil;
import app.ui.Handler;
import app.ui.MiscUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class GameManager {
    /**
     * Created lazily by getInstance, and every caller shares this one object.
     */
    public static GameManager instance;
    public PlayerDataStore store = null;
    /**
     * Maps an exact store path, such as "gold" or "skills/K_2", to the observer for that path; an
     * observer stays in the map after its last listener is removed.
     */
    public HashMap<String,ValueObserver> listeners = new HashMap<>();
    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
        }
        return instance;
    }

    /**
     * Moves to the following LanguageSetting in declaration order and wraps around: with three
     * values, index 2 becomes 3, which is reset to 0. A language not found in the list gives index
     * -1, so the first value is chosen. The ordinal is stored, matching how getLanguage reads it
     * back, and the event bus then reloads texts.
     */
    public void nextLanguage() {
        ArrayList<LanguageSetting> list = new ArrayList<>(Arrays.asList(LanguageSetting.values()));

        int index = list.indexOf(getLanguage());
        index = index + 1;
        if (index >= list.size()) {
            index = 0;
        }
       store.setValue("setting/lang", list.get(index).ordinal());
        GameEventBus.getInstance().reloadLanguage();
    }

    /**
     * Writes the negation of the stored flag, so each call flips the
     * saved value.
     */
    public void toggleMusic() {
        store.setValue("setting/isMusicOn", !isMusicOn());
    }

    /**
     * Same flip as toggleMusic, applied to the sound flag.
     */
    public void toggleSound() {
        store.setValue("setting/isSoundOn", !isSoundOn());
    }
    /**
     * Dispatches only to the observer registered under exactly this key; setMapValue announces
     * both the entry path and the whole-map path, so either one may be observed.
     */
    public final void notifyListeners(String key, Object value) {
        if (listeners.containsKey(key)) {
            listeners.get(key).notify(value);
        }
    }

    /**
     * Loads saved data or, when load returns false, builds and saves the defaults, then runs
     * onFinished. The forwarding listener is added only after onFinished returns, so values
     * written inside that callback reach the store but not the observers in listeners.
     */
    public void init(Handler onFinished) {
        store = new PlayerDataStore();

        if (store.load()) {
            if (onFinished != null) {
                onFinished.invoke();
            }
        } else {
            store.initDefaults();
            if (onFinished != null) {
                onFinished.invoke();
            }
        }
        store.notifier.listeners.add(new KeyValueNotifier.KeyValueListener() {
            @Override
            public void onChange(String key, Object value) {
                notifyListeners(key, value);
            }
        });
    }

    /**
     * Mirror of nextLanguage: index 0 becomes -1 and wraps to the last value.
     */
    public void previousLanguage() {
        ArrayList<LanguageSetting> list = new ArrayList<>(Arrays.asList(LanguageSetting.values()));

        int index = list.indexOf(getLanguage());
        index = index - 1;
        if (index < 0) {
            index = list.size()-1;
        }
        store.setValue("setting/lang", list.get(index).ordinal());
        GameEventBus.getInstance().reloadLanguage();
    }

    /**
     * Pays a quest reward once: it needs progress at or above the requirement and no earlier
     * claim. The flag is set and saved before the gold is added, and each of the two writes saves
     * separately.
     */
    public void claimQuestReward(int id) {
        QuestDetail detail = getQuestDetail(id);
        if (detail.currentProgress < detail.require) return;
        if (detail.isRewarded) return;
        detail.isRewarded = true;
        store.setMapValue("quest/detail", id, detail);
        addGold(detail.reward);

    }
    /**
     * Removes the listener from the key's observer before adding it, so repeated calls keep a
     * single registration as long as the registry's remove drops a matching entry; an observer is
     * created on the first use of a key.
     */
    public void addListener(String key, ValueObserver.ValueListener listener) {
        removeListener(key, listener);
        if (listeners.containsKey(key)) {
            listeners.get(key).listeners.add(listener);
        } else {
            ValueObserver o = new ValueObserver();
            o.listeners.add(listener);
            listeners.put(key, o);
        }
    }



    public void setLastLuckySpinTime(long time) {
        store.setValue("lastLuckySpinTime", time);
    }

    public void setQuest(QuestData quest) {
        store.setValue("quest", quest);

    }

    public void removeListener(String key, ValueObserver.ValueListener listener) {
        if (listeners.containsKey(key)) {
            listeners.get(key).listeners.remove(listener);
        }
    }

    /**
     * Increments the stored mission counter by one; saveLevelResult calls it on each first clear
     * of a level.
     */
    public void advanceMission() {
        int currentMission = getCurrentMission();
        currentMission = currentMission + 1;
        store.setValue("currentMission", currentMission);
    }

    /**
     * Adds without any cap, so currentProgress can go past require; claimQuestReward checks only
     * the lower bound.
     */
    public void addQuestProgress(int questType, int progress) {
        QuestDetail detail = getQuestDetail(questType);
        detail.currentProgress = detail.currentProgress + progress;
        store.setMapValue("quest/detail", questType, detail);
    }

    /**
     * Adds amount to the skill's remaining uses and saves the map entry; the skill must already
     * exist in the map, because getSkill returns null otherwise.
     */
    public void addSkillRemain(int id, int amount) {
        ConfigManager.getInstance().itemConfig.findRecordById(id);
        ItemData data = getSkill(id);
        data.remain = data.remain + amount;
        store.setMapValue("skills",id, data);
    }

    /**
     * Buys one pack only when gold covers the price: with 1000 gold, a price of 300 and 3 per buy,
     * remain rises by 3 and gold drops to 700. The skill is written before the gold, and a false
     * result leaves both untouched.
     */
    public boolean buySkill(int id) {
        int currentGold = getGold();
        ItemConfigRecord record = ConfigManager.getInstance().itemConfig.findRecordById(id);
        if (currentGold >= record.getPrice()) {
            ItemData data = getSkill(id);
            data.remain += record.getAmountPerBuy();
            store.setMapValue("skills",id, data);
            addGold(-record.getPrice());
            return true;
        }
        return false;

    }

    /**
     * Returns 0 when today's reward was already taken. Otherwise it advances the streak first and
     * uses the new value as the config id, so a streak of 0 pays day 1's reward and returns 1.
     * PlayerDataStore.checkDailyReset clears the flag on a new day and sets the streak back to 0
     * after day 7.
     */
    public int claimDailyReward() {
        LoginData data = getLoginData();
        if (data.isTodayRewarded) {
            return 0;
        } else {
            data.isTodayRewarded = true;
            data.currentReward = data.currentReward + 1;
            addGold(ConfigManager.getInstance().dailyLoginConfig.getById(data.currentReward).getReward());
            data.lastLoginDate = DateUtil.formatDate(DateUtil.today());
            store.setValue("login", data);
            return data.currentReward;
        }
    }

    /**
     * Entries are keyed by DataKeys.toKey, so id 3 is looked up as "K_3"; null means the map has
     * no such entry.
     */
    public ItemData getSkill(int id) {
        HashMap<String, ItemData> skills = (HashMap<String,ItemData>) store.getValue("skills");
        if (skills.containsKey(DataKeys.toKey(id))) {
            return skills.get(DataKeys.toKey(id));
        } else {
            return null;
        }
    }

    public LoginData getLoginData() {
        return (LoginData) store.getValue("login");
    }

    /**
     * Returns false without writing when the skill is already unlocked.
     */
    public boolean unlockSkill(int id) {
        ItemData skill = getSkill(id);
        if (skill.isUnlock) return false;
        skill.isUnlock = true;
        store.setMapValue("skills", id, skill);
        return true;
    }

    /**
     * Uses one charge; returns false and writes nothing when no charges remain.
     */
    public boolean consumeSkill(int id) {
        ItemData skill = getSkill(id);
        int total = skill.remain;
        if (total == 0) return false;
        skill.remain = total - 1;
        store.setMapValue("skills", id, skill);
        return true;
    }

    /**
     * Negative amounts subtract, and no lower bound is applied here, so buySkill checks the
     * balance before calling this with a negative price.
     */
    public void addGold(int amount) {
        int currentGold = getGold();
        currentGold = currentGold + amount;
        store.setValue("gold", currentGold);

    }

    public void addStar(int amount) {
        int currentStar = getStar();
        currentStar = currentStar + amount;
        store.setValue("star", currentStar);
    }

    /**
     * Checks only the current achievement. When stored stars reach its requirement, the reward and
     * amount lists are paired by index: rewards [1,3] with amounts [2,1] add 2 uses to skill 1 and
     * 1 use to skill 3, then the id moves on. A null record ends the chain, and at most one
     * achievement is granted per call.
     */
    public void checkAchievement() {
        int currentId = getAchievement();
        AchievementConfigRecord record = ConfigManager.getInstance().achievementConfig.getById(currentId);
        if (record == null) {
            return;
        }
        if (getStarCount() >= record.getRequire()) {
            List<Integer> rewards = MiscUtil.parseIntList(record.getRewards());
            List<Integer> amounts = MiscUtil.parseIntList(record.getAmounts());
            for (int i=0;i<rewards.size();i++) {
                addSkillRemain(rewards.get(i), amounts.get(i));
            }
            incrementAchievement();
        }

    }

    /**
     * A first clear of a level stores its score and stars, adds all the stars and advances the
     * mission. A replay keeps the best score and adds only the star gain: 1 star before and 3 now
     * adds 2, while a lower star count adds nothing.
     */
    public void saveLevelResult(int currentLevel, int updateScore, int updateStar) {
        LevelData data = getLevelData(currentLevel);
        if (data == null) {
            data = new LevelData();
            data.id = currentLevel;
            data.score = updateScore;
            data.star = updateStar;
            addStar(updateStar);
            advanceMission();
        } else {
            if (updateScore > data.score) {
                data.score = updateScore;
            }
            if (updateStar > data.star) {
                int gapStar = updateStar - data.star;
                data.star = updateStar;
                addStar(gapStar);

            }
        }
        store.setMapValue("missions", currentLevel, data);

    }

    // getter:

    public int getStarCount() {
        // Reads the same "star" field as getStar.
        return (int) store.getValue("star");
    }

    public int getAchievement() {
        return (int) store.getValue("achievement");
    }

    public int getGold() {
        return (int) store.getValue("gold");
    }

    public LanguageSetting getLanguage() {
        // The stored value is an ordinal, mapped back through values(); nextLanguage and
        // previousLanguage keep it in range.
        int ord  = (int) store.getValue("setting/lang");
        return LanguageSetting.values()[ord];
    }


    public int getCurrentMission() {
        return (int) store.getValue("currentMission");
    }

    public long getLastLuckySpinTime() {
        return (long) store.getValue("lastLuckySpinTime");
    }

    public int getStar() {
        return (int) store.getValue("star");
    }

    public LevelData getLevelData(int levelId) {
        HashMap<String, LevelData> missions = (HashMap<String,LevelData>) store.getValue("missions");
        if (missions.containsKey(DataKeys.toKey(levelId))) {
            return missions.get(DataKeys.toKey(levelId));
        } else {
            return null;
        }
    }

    public QuestData getQuest() {
        return(QuestData) store.getValue("quest");
    }

    /**
     * Quest details are keyed like skills, so type 2 is read from "K_2"; the result is the live
     * object that addQuestProgress and claimQuestReward edit.
     */
    public QuestDetail getQuestDetail(int type) {
        QuestData data = getQuest();
        return data.detail.get(DataKeys.toKey(type));
    }

    public boolean isMusicOn() {
        return (boolean) store.getValue("setting/isMusicOn");
    }

    public boolean isSoundOn() {
        return (boolean) store.getValue("setting/isSoundOn");
    }

    /**
     * Advances to the next achievement id; checkAchievement calls this after granting the rewards.
     */
    public void incrementAchievement() {
        int current = getAchievement();
        current = current + 1;
        store.setValue("achievement", current);
    }


}
