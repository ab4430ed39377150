/*
 * Serializable row for a shop item: name, price, amount per purchase, unlock level, description,
 * image and amount per ad. Only getters are offered, so values come from the eight-argument
 * constructor or from direct writes to the public fields.
 */
package com.quatelio.bunnybubble.config.itemConfig;

import java.io.Serializable;

public class ItemConfigRecord implements Serializable {

    public static final long serialVersionUID = 1L;

    public int id;
    public String name;
    /**
     * A price of zero or below keeps the item out of ItemConfig.getAllExpense.
     */
    public int price;
    public int amountPerBuy;
    public int unlockLevel;
    public String description;
    public String img;
    public int amountPerAds;

    public ItemConfigRecord(){

    }

    /**
     * Arguments are copied by position, and several int parameters sit next to each other, so
     * their order at call sites must match this signature.
     */
    public ItemConfigRecord(int id, String name, int price, int amountPerBuy, int unlockLevel, String description, String img, int amountPerAds) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.amountPerBuy = amountPerBuy;
        this.unlockLevel = unlockLevel;
        this.description = description;
        this.img = img;
        this.amountPerAds = amountPerAds;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPrice() { return price; }

    public int getAmountPerBuy() {
        return amountPerBuy;
    }

    public int getUnlockLevel() {
        return unlockLevel;
    }

    public String getDescription() { return description; }

    public String getImg() {
        return img;
    }

    public int getAmountPerAds() {
        return amountPerAds;
    }
}
