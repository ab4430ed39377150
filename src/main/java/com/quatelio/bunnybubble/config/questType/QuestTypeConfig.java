/*
 * Quest type table with whole-list access and a linear lookup by id.
 */
package com.quatelio.bunnybubble.config.questType;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.List;

public class QuestTypeConfig extends BYDataTable<QuestTypeConfigRecord> {

	public static final long serialVersionUID = 1L;
	/**
	 * Returns the backing list itself, not a copy, so changes through it alter the table.
	 */
	public List<QuestTypeConfigRecord> getAll() {
		return records;
	}
	public QuestTypeConfigRecord getById(int id) {
		for (QuestTypeConfigRecord item : records) {
			if (item.getId() == id) {
				return item;
			}
		}
		// null when no record matches.
		return null;
	}
	public QuestTypeConfig() {
		super();
	}
	public QuestTypeConfig(List<QuestTypeConfigRecord> records) {
		super(records);
	}
}
