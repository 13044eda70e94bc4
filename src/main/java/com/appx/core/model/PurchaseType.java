package com.appx.core.model;

/**
 * What a purchase is for; the key is the item type the purchase requests send.
 */
public enum PurchaseType {
    Course(1);

    private final int key;

    PurchaseType(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }
}
