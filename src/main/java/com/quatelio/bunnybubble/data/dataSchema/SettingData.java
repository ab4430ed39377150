/*
 * Serializable settings: music and sound toggles plus an int language value.
 */
package com.quatelio.bunnybubble.data.dataSchema;

import java.io.Serializable;

public class SettingData implements Serializable {
    public boolean isMusicOn;
    public boolean isSoundOn;
    public int lang;
}
