/*
 * Builds the game's config tables from literal data and serializes each into its own file in the
 * directory named by the first argument. main goes table by table. It turns the LEVELS grids into
 * level records, deriving each level's target and win count from its cells, and the other tables'
 * row arrays into records. It then hands each table to write, which names the file after the
 * table.
 */
package com.quatelio.bunnybubble.config;

import com.quatelio.bunnybubble.config.achievementConfig.AchievementConfig;
import com.quatelio.bunnybubble.config.achievementConfig.AchievementConfigRecord;
import com.quatelio.bunnybubble.config.base.BYDataTable;
import com.quatelio.bunnybubble.config.bubbleConfig.BubbleConfig;
import com.quatelio.bunnybubble.config.bubbleConfig.BubbleConfigRecord;
import com.quatelio.bunnybubble.config.comboConfig.ComboConfig;
import com.quatelio.bunnybubble.config.comboConfig.ComboConfigRecord;
import com.quatelio.bunnybubble.config.dailyLoginConfig.DailyLoginConfig;
import com.quatelio.bunnybubble.config.dailyLoginConfig.DailyLoginConfigRecord;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfig;
import com.quatelio.bunnybubble.config.itemConfig.ItemConfigRecord;
import com.quatelio.bunnybubble.config.jarConfig.JarConfig;
import com.quatelio.bunnybubble.config.jarConfig.JarConfigRecord;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfig;
import com.quatelio.bunnybubble.config.levelConfig.LevelConfigRecord;
import com.quatelio.bunnybubble.config.questType.QuestTypeConfig;
import com.quatelio.bunnybubble.config.questType.QuestTypeConfigRecord;
import com.quatelio.bunnybubble.config.spinConfig.SpinConfig;
import com.quatelio.bunnybubble.config.spinConfig.SpinConfigRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the nine config tables that ConfigManager reads from configs/ (Java serialization of the
 * table classes). Not a test: run it by hand after a change to the data or to the table classes,
 * e.g. after mvn test-compile:
 * java -cp target/classes:target/test-classes com.quatelio.bunnybubble.config.ConfigTablesWriter src/main/assets/configs
 */
public class ConfigTablesWriter {

    /**
     * Level grids, one line of 10 cells per row, the top line first (the ceiling). Cells: 0 empty,
     * 1-6 colours, 21-26 carrot, 51-56 changing colour, 100 glass, 101 rock, 102 bunny, 103 ice,
     * 104-106 wood (1-3 hits), 107 bomb, 108 electric, 109 spike.
     */
    static final String[][] LEVELS = {
        {   // 1: bunnies (bunny tutorial)
            "1 1 2 2 3 3 1 1 2 2", "1 1 2 2 3 3 1 1 2 2", "3 3 1 1 2 2 3 3 1 1", "3 3 1 1 2 2 3 3 1 1",
            "2 2 3 3 1 1 2 2 3 3", "0 102 0 0 0 0 0 102 0 0"},
        {   // 2: booster 1 unlocks
            "2 2 3 3 1 1 2 2 3 3", "2 3 3 1 1 2 2 3 3 1", "1 1 2 2 3 3 1 1 2 2", "1 2 2 3 3 1 1 2 2 3",
            "3 3 1 1 2 2 3 3 1 1", "3 1 1 2 2 3 3 1 1 2", "0 0 102 0 0 0 0 102 0 0"},
        {   // 3: booster 2 unlocks
            "1 1 2 2 3 3 4 4 1 1", "1 2 2 3 3 4 4 1 1 2", "4 4 1 1 2 2 3 3 4 4", "4 1 1 2 2 3 3 4 4 1",
            "3 3 4 4 1 1 2 2 3 3", "3 4 4 1 1 2 2 3 3 4", "102 0 0 0 102 0 0 0 0 102"},
        {   // 4: carrots (carrot tutorial)
            "1 1 2 2 3 3 4 4 1 1", "1 2 2 3 3 4 4 1 1 2", "4 4 21 1 2 2 23 3 4 4", "4 1 1 2 2 3 3 4 4 1",
            "3 3 4 22 1 1 2 24 3 3", "3 4 4 1 1 2 2 3 3 4"},
        {   // 5: glass; clearing it brings the rate prompt
            "1 1 2 2 3 3 4 4 1 1", "1 2 2 100 100 4 4 1 1 2", "4 4 1 1 2 2 3 3 4 4", "4 1 100 2 2 3 100 4 4 1",
            "3 3 4 4 1 1 2 2 3 3", "3 4 4 1 1 2 2 3 3 4", "0 0 102 0 0 0 0 102 0 0"},
        {   // 6: booster 3 unlocks
            "2 2 3 3 4 4 1 1 2 2", "2 3 3 4 4 1 1 2 2 3", "1 1 2 2 3 3 4 4 1 1", "1 2 2 3 3 4 4 1 1 2",
            "4 4 1 1 2 2 3 3 4 4", "4 1 1 2 2 3 3 4 4 1", "3 3 4 4 1 1 2 2 3 3", "0 102 0 0 0 0 0 0 102 0"},
        {   // 7: rock
            "1 1 2 2 3 3 4 4 5 5", "1 2 2 101 3 4 101 5 5 1", "5 5 1 1 2 2 3 3 4 4", "5 1 1 2 2 3 3 4 4 5",
            "4 4 5 101 1 1 101 2 3 3", "4 5 5 1 1 2 2 3 3 4", "0 0 102 0 0 0 0 102 0 0"},
        {   // 8: booster 4 unlocks
            "1 1 2 2 3 3 4 4 5 5", "1 2 2 3 3 4 4 5 5 1", "5 5 1 1 2 2 3 3 4 4", "5 1 1 2 2 3 3 4 4 5",
            "4 4 5 5 1 1 2 2 3 3", "4 5 5 1 1 2 2 3 3 4", "3 3 4 4 5 5 1 1 2 2", "102 0 0 0 102 0 0 0 102 0"},
        {   // 9: ice, carrots
            "1 1 2 2 3 3 4 4 5 5", "1 2 103 3 3 4 103 5 5 1", "5 5 1 1 21 2 3 3 4 4", "5 1 103 2 2 3 103 4 4 5",
            "4 4 5 5 1 1 23 2 3 3", "4 5 5 25 1 2 2 3 3 4"},
        {   // 10: wood
            "1 1 2 2 3 3 4 4 5 5", "1 2 2 104 3 4 105 5 5 1", "5 5 1 1 2 2 3 3 4 4", "5 1 1 2 106 3 3 4 4 5",
            "4 4 5 5 1 1 2 2 3 3", "4 5 5 1 1 2 2 3 3 4", "0 0 102 0 0 0 0 102 0 0"},
        {   // 11: booster 5 unlocks
            "2 2 3 3 4 4 5 5 1 1", "2 3 3 4 4 5 5 1 1 2", "1 1 2 2 3 3 4 4 5 5", "1 2 2 3 3 4 4 5 5 1",
            "5 5 1 1 2 2 3 3 4 4", "5 1 1 2 2 3 3 4 4 5", "4 4 5 5 1 1 2 2 3 3", "0 0 102 0 0 0 102 0 0 0"},
        {   // 12: bomb
            "1 1 2 2 3 3 4 4 5 5", "1 2 2 3 3 4 4 5 5 6", "6 6 1 107 2 2 3 107 4 4", "6 1 1 2 2 3 3 4 4 5",
            "5 5 6 6 1 1 2 2 3 3", "5 6 6 1 1 2 2 3 3 4", "0 102 0 0 0 0 0 0 102 0"},
        {   // 13: electric
            "1 1 2 2 3 3 4 4 5 5", "1 2 2 3 3 4 4 5 5 6", "6 6 1 1 108 2 3 3 4 4", "6 1 1 2 2 3 3 4 4 5",
            "5 5 6 108 1 1 2 2 3 3", "5 6 6 1 1 2 2 3 3 4", "0 0 102 0 0 0 0 102 0 0"},
        {   // 14: spike
            "1 1 2 2 3 3 4 4 5 5", "1 2 2 3 109 4 4 5 5 6", "6 6 1 1 2 2 3 3 4 4", "6 1 109 2 2 3 3 109 4 5",
            "5 5 6 6 1 1 2 2 3 3", "5 6 6 1 1 2 2 3 3 4", "0 102 0 0 0 0 0 0 102 0"},
        {   // 15: changing colours
            "1 1 2 2 3 3 4 4 5 5", "1 2 51 3 3 4 54 5 5 6", "6 6 1 1 2 2 3 3 4 4", "6 1 1 52 2 3 3 55 4 5",
            "5 5 6 6 1 53 2 2 56 3", "5 6 6 1 1 2 2 3 3 4", "0 0 102 0 0 0 0 102 0 0"},
    };

    /**
     * Needs the output directory as args[0]; with no argument it stops on an
     * ArrayIndexOutOfBoundsException before writing anything.
     */
    public static void main(String[] args) throws IOException {
        File dir = new File(args[0]);
        // The result of mkdirs is ignored, so a directory that could not be made shows up only as
        // an IOException when the first file is opened.
        dir.mkdirs();

        List<LevelConfigRecord> levels = new ArrayList<>();
        for (int i = 0; i < LEVELS.length; i++) {
            // Rows are joined with ';' and the spaces inside them are turned into ';', so the grid
            // becomes one flat list read row by row. Level 1's six rows of ten give 60 numbers,
            // the last ten being 0;102;0;0;0;0;0;102;0;0.
            String matrix = String.join(";", LEVELS[i]).replace(' ', ';');
            // The id is the position plus one. The second value grows by 100 per level, from 1100
            // for level 1 up to 2500 for level 15, and the third is 30 for every level.
            LevelConfigRecord level = new LevelConfigRecord(i + 1, 1000 + 100 * (i + 1), 30, matrix);
            // the win count is what BubbleBoard.loadLevel counts: bunnies and carrots
            int bunnies = 0;
            int carrots = 0;
            for (String cell : matrix.split(";")) {
                int kind = Integer.parseInt(cell);
                if (kind == 102) bunnies++;
                // Codes 21-29 count as carrots; changing colours (51-56) and every other kind
                // count for nothing here.
                if (kind > 20 && kind < 30) carrots++;
            }
            // Any bunny makes 102 the target, even if carrots are present too; otherwise the
            // target is 20. Level 4 has no bunny and four carrots (21, 23, 22, 24), so it gets
            // target 20 and require 4. Level 1 has two bunnies and no carrots, so it gets 102 and
            // 2.
            level.setTarget(bunnies > 0 ? 102 : 20);
            level.setRequire(bunnies + carrots);
            levels.add(level);
        }
        write(dir, "LevelConfig", new LevelConfig(levels));

        List<ItemConfigRecord> items = new ArrayList<>();
        // the bomb (5) is charged by play, not bought; item 3 shows the electric ball and the bomb
        // the item3 image, as ShotController draws them
        items.add(new ItemConfigRecord(1, "item_name_1", 100, 3, 2, "item_desc_1", "item1", 1));
        items.add(new ItemConfigRecord(2, "item_name_2", 150, 3, 3, "item_desc_2", "item2", 1));
        items.add(new ItemConfigRecord(3, "item_name_3", 200, 3, 6, "item_desc_3", "bbElectric", 1));
        items.add(new ItemConfigRecord(4, "item_name_4", 250, 3, 8, "item_desc_4", "item4", 1));
        // Item 5 is the only one with 0 in the third, fourth and last places. Items 1-4 rise by 50
        // from 100 in the third place and all have 1 last.
        items.add(new ItemConfigRecord(5, "item_name_5", 0, 0, 11, "item_desc_5", "item3", 0));
        write(dir, "ItemConfig", new ItemConfig(items));

        // ids as TutorialOverlay, InfoDialog and the tutorial steps read them; previewLv 0 is never shown
        List<BubbleConfigRecord> bubbles = new ArrayList<>();
        // Each row is the id, a cell code from the LEVELS key, and the level whose grid first uses
        // that code; {5, 103, 9} is ice, first seen in level 9. Ids 1, 7 and 8 are not given. The
        // id also ends the name, description and tip keys, as in bubble_name_5.
        int[][] bubbleRows = {{2, 100, 5}, {3, 101, 7}, {4, 102, 1}, {5, 103, 9}, {6, 104, 10}, {9, 107, 12},
            {10, 108, 13}, {11, 109, 14}, {12, 51, 15}, {13, 21, 4}};
        for (int[] row : bubbleRows) {
            bubbles.add(new BubbleConfigRecord(row[0], row[1], "bubble_name_" + row[0], 0,
                "bubble_desc_" + row[0], "bubble_tip_" + row[0], row[2]));
        }
        write(dir, "BubbleConfig", new BubbleConfig(bubbles));

        // the eight wheel slots: gold (item 0) and boosters 1-4
        List<SpinConfigRecord> spins = new ArrayList<>();
        // Each row is an item and an amount, and the ids 1-8 come from the position. Gold slots
        // (item 0 with 100, 200, 300 and 500) alternate with one each of boosters 1-4.
        int[][] spinRows = {{0, 100}, {1, 1}, {0, 200}, {2, 1}, {0, 300}, {3, 1}, {0, 500}, {4, 1}};
        for (int i = 0; i < spinRows.length; i++) {
            spins.add(new SpinConfigRecord(i + 1, spinRows[i][0], spinRows[i][1]));
        }
        write(dir, "SpinConfig", new SpinConfig(spins));

        // 1 new levels, 2 bunnies, 3 carrots, 4-7 boosters 1-4 used
        List<QuestTypeConfigRecord> quests = new ArrayList<>();
        // Each row pairs two ';' lists of equal length: three entries for quest types 1-3 and two
        // for types 4-7. The ids again come from the position plus one.
        String[][] questRows = {{"1;2;3", "50;100;150"}, {"3;5;8", "50;80;120"}, {"3;5;8", "50;80;120"},
            {"1;2", "60;120"}, {"1;2", "60;120"}, {"1;2", "60;120"}, {"1;2", "60;120"}};
        for (int i = 0; i < questRows.length; i++) {
            quests.add(new QuestTypeConfigRecord(i + 1, "quest_desc_" + (i + 1), questRows[i][0], questRows[i][1]));
        }
        write(dir, "QuestTypeConfig", new QuestTypeConfig(quests));

        // stars needed, and two boosters with their amounts per tier
        List<AchievementConfigRecord> achievements = new ArrayList<>();
        // Each row is the stars needed, then booster ids and their amounts as ';' lists of equal
        // length. The int literals are boxed as Integer, so the casts below hold; a row holding
        // another type would throw ClassCastException while the tables are built.
        Object[][] achievementRows = {{3, "1;2", "1;1"}, {9, "3;4", "1;1"}, {18, "1;2", "2;2"}, {30, "3;4", "2;2"},
            {45, "1;4", "3;3"}};
        for (int i = 0; i < achievementRows.length; i++) {
            AchievementConfigRecord achievement = new AchievementConfigRecord();
            achievement.setId(i + 1);
            achievement.setRequire((Integer) achievementRows[i][0]);
            achievement.setRewards((String) achievementRows[i][1]);
            achievement.setAmounts((String) achievementRows[i][2]);
            achievements.add(achievement);
        }
        write(dir, "AchievementConfig", new AchievementConfig(achievements));

        // points per popped bubble, tier after tier; the last tier takes any longer combo
        List<ComboConfigRecord> combos = new ArrayList<>();
        // The columns are combo length, points, text key and image. The constructor takes the
        // first, third and fourth, and the points go in through setPoint. The first two tiers have
        // an empty text and image.
        Object[][] comboRows = {{2, 10, "", ""}, {3, 15, "", ""}, {3, 20, "good_shoot", "txtPerfect"},
            {4, 30, "nice", "txtPerfect"}, {5, 40, "great", "txtPerfect"}, {10, 50, "excellent", "txtPerfect"},
            {9999, 60, "magnificent", "txtPerfect"}};
        for (int i = 0; i < comboRows.length; i++) {
            ComboConfigRecord combo = new ComboConfigRecord(i + 1, (Integer) comboRows[i][0], (String) comboRows[i][2],
                (String) comboRows[i][3]);
            combo.setPoint((Integer) comboRows[i][1]);
            combos.add(combo);
        }
        write(dir, "ComboConfig", new ComboConfig(combos));

        List<DailyLoginConfigRecord> days = new ArrayList<>();
        // Day i+1 gets rewards[i], so day 1 gets 100 and day 7 gets 500.
        int[] rewards = {100, 150, 200, 250, 300, 400, 500};
        for (int i = 0; i < rewards.length; i++) {
            DailyLoginConfigRecord day = new DailyLoginConfigRecord();
            day.setId(i + 1);
            day.setReward(rewards[i]);
            days.add(day);
        }
        write(dir, "DailyLoginConfig", new DailyLoginConfig(days));

        // the six jars across the bottom (index = x / 1.2), more points at the edges
        List<JarConfigRecord> jars = new ArrayList<>();
        int[] points = {100, 50, 20, 20, 50, 100, 100};
        // Jar ids start at 0 and equal the list index, unlike the other tables, whose ids start at
        // 1; ConfigManagerTest expects index 0 to give 100.
        for (int i = 0; i < points.length; i++) {
            JarConfigRecord jar = new JarConfigRecord();
            jar.id = i;
            jar.point = points[i];
            jars.add(jar);
        }
        write(dir, "JarConfig", new JarConfig(jars));
    }

    static void write(File dir, String name, BYDataTable<?> table) throws IOException {
        // FileOutputStream replaces any file of that name. try-with-resources closes the stream
        // even when writeObject fails, for example with NotSerializableException if the table or a
        // record it holds is not Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, name)))) {
            out.writeObject(table);
        }
    }
}
