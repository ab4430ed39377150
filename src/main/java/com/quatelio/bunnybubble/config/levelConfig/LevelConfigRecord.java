/*
 * Serializable per-level config row with public fields plus getters and setters; LevelConfig finds
 * rows by id.
 */
package com.quatelio.bunnybubble.config.levelConfig;

import java.io.Serializable;

public class LevelConfigRecord implements Serializable {
	public static final long serialVersionUID = 1L;
	/**
	 * LevelConfig.getById first tries index id-1, so ids starting at 1 in list order give the
	 * fastest lookup.
	 */
	public int id;
	public int getId() {
		return id;
	}
	public int maxScore;
	public int getMaxScore() {
		return maxScore;
	}
	public int move;
	public int getMove() {
		return move;
	}
	public String matrix;
	public String getMatrix() {
		return matrix;
	}
	public int target;
	public int getTarget() {
		return target;
	}
	public int require;
	public int getRequire() {
		return require;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMaxScore(int maxScore) {
		this.maxScore = maxScore;
	}
	public void setMove(int move) {
		this.move = move;
	}
	public void setMatrix(String matrix) {
		this.matrix = matrix;
	}
	public void setTarget(int target) {
		this.target = target;
	}
	public void setRequire(int require) {
		this.require = require;
	}
	/**
	 * Leaves every field at its default, 0 or null, to be filled through setters or direct field
	 * access.
	 */
	public LevelConfigRecord() {
		super();
	}
	/**
	 * Sets only four fields; target and require stay 0 until their setters are called.
	 */
	public LevelConfigRecord(int id, int maxScore, int move, String matrix) {
		super();
		this.id = id;
		this.maxScore = maxScore;
		this.move = move;
		this.matrix = matrix;
	}
	
}
