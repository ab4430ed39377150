/*
 * Languages that MessageConfig can return a record's text in.
 */
package com.quatelio.bunnybubble.config.messageConfig;

public enum LanguageSetting {
	EN, VN
}
