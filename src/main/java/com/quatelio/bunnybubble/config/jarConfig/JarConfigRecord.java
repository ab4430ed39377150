package com.quatelio.bunnybubble.config.jarConfig;

import java.io.Serializable;

/**
 * One jar row: the points a bubble earns when it lands in the jar with this index.
 */
public class JarConfigRecord implements Serializable {
	public static final long serialVersionUID = 1L;

	public int id;
	public int point;

	public int getId() {
		return id;
	}

	public int getPoint() {
		return point;
	}
}
