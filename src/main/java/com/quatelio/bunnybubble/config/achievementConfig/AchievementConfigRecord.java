/*
 * Serializable row of the achievement table, with public fields plus getters and setters. The
 * empty constructor leaves the strings null and the ints at zero, for code that fills the fields
 * afterwards.
 */
package com.quatelio.bunnybubble.config.achievementConfig;

import java.io.Serializable;

public class AchievementConfigRecord implements Serializable {

    public static final long serialVersionUID = 1L;
    public int id;
    /**
     * amounts and rewards are held as raw strings; nothing in this class parses or checks them.
     */
    public String amounts;
    public int require;
    public String rewards;

    public AchievementConfigRecord(){

    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getAmounts() {
        return amounts;
    }
    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }
    public int getRequire() {
        return require;
    }
    public void setRequire(int require) {
        this.require = require;
    }
    public String getRewards() {
        return rewards;
    }
    public void setRewards(String rewards) {
        this.rewards = rewards;
    }
}
