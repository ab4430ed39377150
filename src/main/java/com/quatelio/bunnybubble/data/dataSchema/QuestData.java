/*
 * Serializable quest state: a long time value and a String-keyed map of QuestDetail entries,
 * created empty so never null.
 */
package com.quatelio.bunnybubble.data.dataSchema;

import java.io.Serializable;
import java.util.HashMap;

public class QuestData implements Serializable {
    public long time;
    public HashMap<String, QuestDetail> detail;

    public QuestData() {
        detail = new HashMap<String, QuestDetail>();
    }
}
