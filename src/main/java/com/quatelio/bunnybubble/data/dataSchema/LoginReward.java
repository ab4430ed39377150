/*
 * Serializable entry pairing a day index with a reward and collected flag.
 */
package com.quatelio.bunnybubble.data.dataSchema;

import java.io.Serializable;

public class LoginReward implements Serializable {
    public int dayIndex;
    public int reward;
    public boolean isCollect;
}
