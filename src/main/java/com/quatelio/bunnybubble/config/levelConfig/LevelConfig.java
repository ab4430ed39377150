/*
 * Level table that copies, counts and looks up records by id, assuming ids run 1 to n in list
 * order.
 */
package com.quatelio.bunnybubble.config.levelConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.ArrayList;
import java.util.List;

public class LevelConfig extends BYDataTable<LevelConfigRecord> {

	public static final long serialVersionUID = 1L;
	public ArrayList<LevelConfigRecord> getAll() {
		return new ArrayList<LevelConfigRecord>(records);
	}
	public LevelConfigRecord getById(int id) {
		// Fast path expects id n at index n-1; an id below 1 or above the count throws
		// IndexOutOfBoundsException before any scan.
		LevelConfigRecord ret = records.get(id - 1);
		if (ret.getId() == id) {
			return ret;
		} else {
			// records are not stored in id order, search them all
			for (LevelConfigRecord item : records) {
				if (item.getId() == id) {
					return item;
				}
			}
			return null;
		}
	}
	public int getLevelCount() {
		return records.size();
	}
	public int getTotalStar() {
		// Three stars per level: 20 levels give 60.
		return getLevelCount() * 3;
	}
	public boolean nextLv(int currentId) {
		return currentId < records.size();
	}

	public LevelConfig() {
		super();
	}

	public LevelConfig(List<LevelConfigRecord> records) {
		super(records);
	}
}
