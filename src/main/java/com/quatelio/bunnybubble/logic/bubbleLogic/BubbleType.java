/*
 * Kinds of bubble; Normal comes first, so its ordinal is 0.
 */
package com.quatelio.bunnybubble.logic.bubbleLogic;

public enum BubbleType {
	Normal,
	Glass,
	Rock,
	Animal,
	Ice,
	Wood,
	Bomb,
	Electric,
	Spike,
	Change,
	Carot
}
