/*
 * Table of item records. It offers the full list, a filtered list of priced items and a lookup by
 * id.
 */
package com.quatelio.bunnybubble.config.itemConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.ArrayList;
import java.util.List;

public class ItemConfig extends BYDataTable<ItemConfigRecord> {
    public static final long serialVersionUID = 1L;

    public ItemConfig() { }

    public ItemConfig(List<ItemConfigRecord> records){
        super(records);
    }

    public List<ItemConfigRecord> getAll(){
        return records;
    }

    public List<ItemConfigRecord> getAllExpense(){
        // Builds a new list on each call in table order; items with a price of zero or below are
        // left out.
        List<ItemConfigRecord> output = new ArrayList<>();
        for (ItemConfigRecord record : records) {
            if(record.getPrice() > 0) output.add(record);
        }
        return output;
    }

    public ItemConfigRecord findRecordById(int id) {
        // Ids outside 1 to the record count return null without a scan. With 5 records, id 7
        // returns null at once even if such a record exists, so this lookup expects ids to run
        // from 1 to n.
        if(id < 1 || id > records.size()) return null;
        for (ItemConfigRecord record : records) {
            if(record.getId() == id) return record;
        }
        return null;
    }
}
