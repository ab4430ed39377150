/*
 * Table of achievement records kept in the inherited records list, with a getter for that list and
 * a lookup by id.
 */
package com.quatelio.bunnybubble.config.achievementConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.List;

public class AchievementConfig extends BYDataTable<AchievementConfigRecord> {
    public static final long serialVersionUID = 1L;

    public AchievementConfig() { }

    public AchievementConfig(List<AchievementConfigRecord> achievementConfigRecords) {
        super(achievementConfigRecords);
    }
    public List<AchievementConfigRecord> getAll()
    {
        return this.records;
    }

    public AchievementConfigRecord getById(int id)
    {
        // Scans the list in order: with duplicate ids the first match wins, and an id that is
        // absent returns null.
        for (AchievementConfigRecord record : records) {
            if (record.getId() == id)
                return record;
        }
        return null;
    }
}
