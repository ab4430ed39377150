/*
 * Serializable spin row pairing an int item with an amount, keyed by its own id.
 */
package com.quatelio.bunnybubble.config.spinConfig;

import java.io.Serializable;

public class SpinConfigRecord implements Serializable {
	public static final long serialVersionUID = 1L;
	public int id;
	public int getId() {
		return id;
	}
	/**
	 * Plain int; nothing here checks it against any item table.
	 */
	public int item;
	public int getItem() {
		return item;
	}
	public int amount;
	public int getAmount() {
		return amount;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setItem(int item) {
		this.item = item;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public SpinConfigRecord() {
		super();
	}
	/**
	 * Sets all three fields; the no-arg constructor leaves them 0 for setters.
	 */
	public SpinConfigRecord(int id, int item, int amount) {
		super();
		this.id = id;
		this.item = item;
		this.amount = amount;
	}
	
}
