/*
 * Serializable progress for one quest: requirement, current progress, reward, rewarded flag and an
 * extra String-to-Integer map.
 */
package com.quatelio.bunnybubble.data.dataSchema;

import java.io.Serializable;
import java.util.HashMap;

public class QuestDetail implements Serializable {
    public int id;
    public int require;
    public int currentProgress;
    public int reward;
    public boolean isRewarded;
    public HashMap<String, Integer> others;

    // CONSTRUCTOR 
    public QuestDetail() {
        // Starts empty so others is non-null on new instances.
        others = new HashMap<>();
    }
}
