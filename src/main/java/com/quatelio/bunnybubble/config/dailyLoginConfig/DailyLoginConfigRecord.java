/*
 * Serializable row that pairs an id with a reward type and a reward value, using public fields
 * with getters and setters. The empty constructor leaves all three at zero.
 */
package com.quatelio.bunnybubble.config.dailyLoginConfig;

import java.io.Serializable;

public class DailyLoginConfigRecord implements Serializable {

    public static final long serialVersionUID = 1L;

    public int id;
    public int rewardType;
    public int reward;

    public DailyLoginConfigRecord() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }


}
