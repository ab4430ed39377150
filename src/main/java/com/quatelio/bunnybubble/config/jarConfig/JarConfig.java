/*
 * Looks up jar point values by record id in the inherited records list.
 */
package com.quatelio.bunnybubble.config.jarConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.List;

public class JarConfig extends BYDataTable<JarConfigRecord> {

	public static final long serialVersionUID = 1L;

	public int pointByIndex(int index) {
		for (JarConfigRecord item : records) {
			if(item.getId() == index){
				return item.getPoint();
			}
		}
		// An unknown id yields 0, the same as a zero-point record.
		return 0;
	}

	public JarConfig() {
		super();
	}

	public JarConfig(List<JarConfigRecord> records) {
		super(records);
	}

}
