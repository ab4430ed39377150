/*
 * Serializable row for a combo: an amount, a sound, quotes text and a point value, behind public
 * fields and accessors.
 */
package com.quatelio.bunnybubble.config.comboConfig;

import java.io.Serializable;

public class ComboConfigRecord implements Serializable {
    public static final long serialVersionUID = 1L;

    public int id;
    public int amount;
    /**
     * sound and quotes start as empty strings, so the empty constructor never leaves them null;
     * the four-argument constructor can still set them to null.
     */
    public String sound = "";
    public String quotes = "";
    public int point;

    public ComboConfigRecord() {
    }

    /**
     * point is not a parameter here, so it stays 0 until setPoint is called or the field is
     * written directly.
     */
    public ComboConfigRecord(int id, int amount, String sound, String quotes) {
        this.id = id;
        this.amount = amount;
        this.sound = sound;
        this.quotes = quotes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getQuotes() {
        return quotes;
    }

    public void setQuotes(String quotes) {
        this.quotes = quotes;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
