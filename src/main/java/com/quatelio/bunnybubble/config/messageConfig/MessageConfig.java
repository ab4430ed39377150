/*
 * Resolves message tags to text: getMessage builds a request with the language from GameManager,
 * getTranslation finds the first record with that tag, and getTextForLanguage picks the EN or VN
 * column.
 */
package com.quatelio.bunnybubble.config.messageConfig;

import com.quatelio.bunnybubble.config.base.BYDataTable;

import app.player.data.GameManager;

import java.util.List;

public class MessageConfig extends BYDataTable<MessageConfigRecord> {

	public static final long serialVersionUID = 1L;

	public final String getTextForLanguage(LanguageSetting language, MessageConfigRecord record) {
		switch (language) {
		case EN:
			return record.getEN();
		case VN:
			return record.getVN();
		// Only reached if a constant is added to LanguageSetting without a case here; a null
		// language throws NullPointerException at the switch instead.
		default:
			return "NO TRANSLATION";
		}
	}

	/**
	 * Inner, non-static class, so each instance needs an enclosing MessageConfig, as getMessage
	 * provides.
	 */
	public class TranslationRequest {
		public LanguageSetting language;
		public String tag;
	}

	public String getMessage(String tag) {
		TranslationRequest request = new TranslationRequest();
		request.tag = tag;
		request.language = GameManager.getInstance().getLanguage();
		return getTranslation(request);
	}

	public String getTranslation(TranslationRequest request) {
		MessageConfigRecord record = null;
		for (MessageConfigRecord rec : records) {
			// First match wins on duplicate tags; a record with a null tag throws
			// NullPointerException here.
			if (rec.getTag().equals(request.tag)) {
				record = rec;
				break;
			}
		}
		if (record != null) {
			return getTextForLanguage(request.language, record);
		}
		// Distinct from NO TRANSLATION: this means no record has the tag.
		return "NO MESSAGE";
	}

	public MessageConfig() {
		super();
	}

	public MessageConfig(List<MessageConfigRecord> records) {
		super(records);
	}
}
