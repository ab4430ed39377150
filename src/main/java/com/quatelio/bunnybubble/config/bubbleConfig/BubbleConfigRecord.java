/*
 * Serializable row describing a bubble by id, type, name, idle animation, description, tip and
 * preview level, exposed through public fields plus getters and setters. The empty constructor
 * leaves the ints at zero and the strings null.
 */
package com.quatelio.bunnybubble.config.bubbleConfig;

import java.io.Serializable;

public class BubbleConfigRecord  implements Serializable {

    public static final long serialVersionUID = 1L;

    /**
     * id and typeId are separate fields; nothing here links them or checks either for uniqueness.
     */
    public int id;
    public int typeId;
    public String name;
    public int idleAnim;
    public String description;
    public  String tip;
    public int previewLv;

    public BubbleConfigRecord() {

    }

    /**
     * Values are copied by position, and several int parameters sit next to each other. Swapping,
     * say, idleAnim and previewLv at a call site still compiles but fills the wrong fields.
     */
    public BubbleConfigRecord(int id, int typeId, String name, int idleAnim, String description, String tip, int previewLv) {
        this.id = id;
        this.typeId = typeId;
        this.name = name;
        this.idleAnim = idleAnim;
        this.description = description;
        this.tip = tip;
        this.previewLv = previewLv;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdleAnim() {
        return idleAnim;
    }

    public void setIdleAnim(int idleAnim) {
        this.idleAnim = idleAnim;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getPreviewLv() {
        return previewLv;
    }

    public void setPreviewLv(int previewLv) {
        this.previewLv = previewLv;
    }
}
