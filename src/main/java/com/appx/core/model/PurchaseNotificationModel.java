package com.appx.core.model;

/**
 * The item of a purchase, saved before the purchase starts so that its notification can name it.
 */
public class PurchaseNotificationModel {
    private final String name;
    private final String id;
    private final String thumbnail;
    private final String price;
    private final String priceWithoutGst;
    private final String mrp;
    private final String testSeriesId;
    private final PurchaseType type;

    public PurchaseNotificationModel(String name, String id, String thumbnail, String price, String priceWithoutGst,
            String mrp, String testSeriesId, PurchaseType type) {
        this.name = name;
        this.id = id;
        this.thumbnail = thumbnail;
        this.price = price;
        this.priceWithoutGst = priceWithoutGst;
        this.mrp = mrp;
        this.testSeriesId = testSeriesId;
        this.type = type;
    }
}
