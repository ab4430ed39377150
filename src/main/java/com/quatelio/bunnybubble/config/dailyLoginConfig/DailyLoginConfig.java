/*
 * Table of daily login rewards with a linear lookup by id over the inherited records.
 */
package com.quatelio.bunnybubble.config.dailyLoginConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.List;

public class DailyLoginConfig extends BYDataTable<DailyLoginConfigRecord> {
    public static final long serialVersionUID = 1L;

    public DailyLoginConfig() {
    }

    public DailyLoginConfig(List<DailyLoginConfigRecord> records){
        super(records);
    }

    public DailyLoginConfigRecord getById(int id){
        // The first record with a matching id is returned; null is returned when none matches.
        for (DailyLoginConfigRecord record : records) {
            if (record.getId() == id)
                return record;
        }
        return null;
    }
}
