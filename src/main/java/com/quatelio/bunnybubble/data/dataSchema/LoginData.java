/*
 * Serializable login state: last login date as a string, a reward flag and current reward.
 */
package com.quatelio.bunnybubble.data.dataSchema;

import java.io.Serializable;

public class LoginData implements Serializable {
    public String lastLoginDate;
    public boolean isTodayRewarded;
    public int currentReward;

}
