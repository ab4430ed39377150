/*
 * Serializable per-level player result holding star count, id and score.
 */
package com.quatelio.bunnybubble.data.dataSchema;

import java.io.Serializable;

public class LevelData implements Serializable {
    public int star;
    public int id;
    public int score;
}
