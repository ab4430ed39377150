/*
 * Serializable message row: MessageConfig matches on tag and returns the EN or VN field for the
 * chosen LanguageSetting.
 */
package com.quatelio.bunnybubble.config.messageConfig;

import java.io.Serializable;

public class MessageConfigRecord implements Serializable {
	public static final long serialVersionUID = 1L;
	public int id;
	public int getId() {
		return id;
	}
	/**
	 * Compared with equals; only the first record with a given tag is ever used.
	 */
	public String tag;
	public String getTag() {
		return tag;
	}
	public String EN;
	public String getEN() {
		return EN;
	}
	public String VN;
	public String getVN() {
		return VN;
	}
	public MessageConfigRecord() {
		super();
	}
	public MessageConfigRecord(int id, String tag, String en, String vn) {
		super();
		this.id = id;
		this.tag = tag;
		this.EN = en;
		this.VN = vn;
	}
	

	
}
