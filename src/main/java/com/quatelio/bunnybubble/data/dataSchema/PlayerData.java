/*
 * Serializable root of a player's saved state, holding gold, progress counters, a spin time and
 * nested quest, login, mission, skill and setting objects.
 */
package com.quatelio.bunnybubble.data.dataSchema;

import java.io.Serializable;
import java.util.HashMap;

public class PlayerData implements Serializable {
    public int gold;
    public boolean isRate;
    public int star;
    public int achievement;
    public int currentMission;
    public long lastLuckySpinTime;
    public QuestData quest;
    public LoginData login;
    public HashMap<String, LevelData> missions;
    public HashMap<String, ItemData> skills;
    public SettingData setting;

    /**
     * Creates each nested object and map so a fresh player has no null sub-objects; missions and
     * skills start empty.
     */
    public PlayerData() {
        quest = new QuestData();
        login = new LoginData();
        missions = new HashMap<>();
        skills = new HashMap<>();
        setting = new SettingData();
    }
}
