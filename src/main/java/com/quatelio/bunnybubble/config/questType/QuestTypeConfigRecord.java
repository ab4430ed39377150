/*
 * Serializable quest type row holding id, description, requires and rewards, with getters and
 * setters; QuestTypeConfig finds rows by id.
 */
package com.quatelio.bunnybubble.config.questType;

import java.io.Serializable;

public class QuestTypeConfigRecord implements Serializable {
	public static final long serialVersionUID = 1L;

	public int id;
	public int getId() {
		return id;
	}
	public String description;
	public String getDescription() {
		return description;
	}
	/**
	 * Kept as a raw string, like rewards; nothing in this class parses it.
	 */
	public String requires;
	public String getRequires() {
		return requires;
	}

	public String rewards;
	public String getRewards() {
		return rewards;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setRequires(String requires) {
		this.requires = requires;
	}
	
	public void setRewards(String rewards) {
		this.rewards = rewards;
	}
	
	public QuestTypeConfigRecord() {
		super();
	}
	/**
	 * All-field constructor; the no-arg one leaves the strings null and id 0 for setters to fill.
	 */
	public QuestTypeConfigRecord(int id, String description, String requires, String rewards) {
		super();
		this.id = id;
		this.description = description;
		this.requires = requires;
		this.rewards = rewards;
	}



}
