/*
 * Spin table whose getAll hands out the backing record list itself rather than a copy.
 */
package com.quatelio.bunnybubble.config.spinConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import java.util.List;

public class SpinConfig extends BYDataTable<SpinConfigRecord> {

	public static final long serialVersionUID = 1L;
	public SpinConfig() {
		super();
	}

	public List<SpinConfigRecord> getAll(){
		return records;
	}

	public SpinConfig(List<SpinConfigRecord> records) {
		super(records);
	}
}
