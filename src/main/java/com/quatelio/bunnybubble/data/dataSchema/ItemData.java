/*
 * Serializable per-item player state: id, remaining count and unlock flag.
 */
package com.quatelio.bunnybubble.data.dataSchema;

import java.io.Serializable;

public class ItemData implements Serializable {
    public int id;
    public int remain;
    public boolean isUnlock;

    /**
     * Renders all three fields, e.g. ItemData{id=2, remain=5, isUnlock=true}.
     */
    @Override
    public String toString() {
        return "ItemData{" +
                "id=" + id +
                ", remain=" + remain +
                ", isUnlock=" + isUnlock +
                '}';
    }
}
