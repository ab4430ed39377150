/*
 * Keeps the player's daily quests. load reuses the saved quest set, or generates a new one when
 * none is saved, the saved set is empty, or the last login date is before today; it then wraps
 * each saved detail in a QuestTask. dispatchEvent forwards every event to those tasks, so load
 * must run first. Quest details live in GameManager, and the tasks write their progress there.
 */
package app.quest;

import com.quatelio.bunnybubble.config.questType.QuestTypeConfigRecord;
import com.quatelio.bunnybubble.data.dataSchema.QuestData;
import com.quatelio.bunnybubble.data.dataSchema.QuestDetail;

import app.ui.DateUtil;
import app.ui.MiscUtil;
import app.config.ConfigManager;
import app.player.data.DataKeys;
import app.player.data.GameManager;
import app.quest.task.CollectQuestTask;
import app.quest.task.LevelQuestTask;
import app.quest.task.CarrotQuestTask;
import app.quest.task.Item4QuestTask;
import app.quest.task.Item1QuestTask;
import app.quest.task.Item3QuestTask;
import app.quest.task.Item2QuestTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class QuestManager {
    /**
     * Null until load runs; rebuilt on each load.
     */
    public List<QuestTask> quests;
    public static QuestManager instance;

    public static QuestManager getInstance(){
        if(instance == null){
            instance = new QuestManager();
        }
        return instance;
    }

    public final QuestDetail createDetail(QuestTypeConfigRecord config){
        var require = MiscUtil.parseIntList(config.getRequires());
        var reward = MiscUtil.parseIntList(config.getRewards());
        var r = new Random();
        // require and reward are parallel lists picked by one index: with requires 5;10;20 and
        // rewards 50;100;200, index 1 gives require 10 and reward 100.
        var index = r.nextInt(require.size()); // 0-size()-1

        var added = new QuestDetail();
        added.id = config.getId();
        added.currentProgress = 0;
        added.isRewarded = false;
        added.require = require.get(index);
        added.reward = reward.get(index);

        return added;
    }

    public final QuestTask createTask(QuestDetail data) {
        QuestTypeConfigRecord config = ConfigManager.getInstance().questTypeConfig.getById(data.id);

        // Ids outside 1 to 7 give null, which load skips.
        return switch (config.getId()) {
            case 1 -> new LevelQuestTask(config, data);
            case 2 -> new CollectQuestTask(config, data);
            case 3 -> new CarrotQuestTask(config, data);
            case 4 -> new Item1QuestTask(config, data);
            case 5 -> new Item2QuestTask(config, data);
            case 6 -> new Item3QuestTask(config, data);
            case 7 -> new Item4QuestTask(config, data);
            default -> null;
        };
    }

    public void generateQuests(){
        // Five slots: ids 1, 2 and 3 always take three, and the loop below picks two distinct ids
        // from 4 to 7, removing each pick so it cannot be drawn again.
        var count = 5;
        List<Integer> availableCommons = MiscUtil.parseIntList("1;2;3");
        HashMap<String, QuestDetail> randomQuests = new HashMap<>();
        for(Integer id : availableCommons){
            if(count == 0) break;
            var config = ConfigManager.getInstance().questTypeConfig.getById(id);
            // Entries are keyed by DataKeys.toKey of the id, so a repeated id would overwrite an
            // entry rather than add one.
            randomQuests.put(DataKeys.toKey(config.getId()), createDetail(config));
            --count;
        }

        List<Integer> availableDailys = MiscUtil.parseIntList("4;5;6;7");
        var r = new Random();
        while (!availableDailys.isEmpty() && count != 0){
            int index = r.nextInt(availableDailys.size());
            var config = ConfigManager.getInstance().questTypeConfig.getById(availableDailys.get(index));
            randomQuests.put(DataKeys.toKey(config.getId()), createDetail(config));
            --count;
            availableDailys.remove(index);
        }

        var questData = new QuestData();
        questData.detail = randomQuests;
        // Saved through GameManager; load reads it back from there.
        GameManager.getInstance().setQuest(questData);
    }

    public void dispatchEvent(QuestEvent event){
        for(QuestTask task : quests){
            task.handleEvent(event);
        }
    }

    public void load(){
        var data = GameManager.getInstance().getQuest();
        quests = new ArrayList<>();

        if(data == null){
            generateQuests();
            data = GameManager.getInstance().getQuest();
        } else {
            if(data.detail.isEmpty()) {
                generateQuests();
                data = GameManager.getInstance().getQuest();
            }
            else {
                var today = DateUtil.today();
                var savedDate = DateUtil.parseDate(GameManager.getInstance().getLoginData().lastLoginDate);
                // A quest set saved on an earlier login date is replaced; data from the same day
                // is kept along with its progress.
                if(savedDate.before(today)){
                    generateQuests();
                    data = GameManager.getInstance().getQuest();
                }
            }
        }

        // HashMap iteration order is not the order in which the quests were generated.
        for(Map.Entry<String, QuestDetail> questDetail : data.detail.entrySet()){
            QuestTask task = createTask(questDetail.getValue());
            if(task != null) quests.add(task);
        }
    }
}
