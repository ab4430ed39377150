/*
 * Table of bubble records backed by the inherited list; it adds only the two constructors and no
 * lookup of its own.
 */
package com.quatelio.bunnybubble.config.bubbleConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.List;

public class BubbleConfig extends BYDataTable<BubbleConfigRecord>  {
    public static final long serialVersionUID = 1L;

    public BubbleConfig() { }
    public BubbleConfig(List<BubbleConfigRecord> records) {
        super(records);
    }
}
