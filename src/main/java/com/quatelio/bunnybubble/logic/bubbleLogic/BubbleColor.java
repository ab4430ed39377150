/*
 * Bubble colors, with None and All around the six concrete colors.
 */
package com.quatelio.bunnybubble.logic.bubbleLogic;

public enum BubbleColor {
	None,
	Red,
	Blue,
	Yellow,
	Green,
	Purple,
	Grey,
	All
}
