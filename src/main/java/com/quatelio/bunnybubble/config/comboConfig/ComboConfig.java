/*
 * Table of combo records whose getAll returns the inherited list itself rather than a copy, so a
 * caller that changes the list changes the table.
 */
package com.quatelio.bunnybubble.config.comboConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.List;

public class ComboConfig extends BYDataTable<ComboConfigRecord> {
    public static final long serialVersionUID = 1L;

    public ComboConfig() {
        super();
    }
    public ComboConfig(List<ComboConfigRecord> comboConfigRecords) {
        super(comboConfigRecords);
    }

    public List<ComboConfigRecord> getAll()
    {
        return records;
    }
}
