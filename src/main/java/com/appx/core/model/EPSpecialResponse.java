package com.appx.core.model;

/**
 * The API's answer to the my-purchases request: one page of purchases and the total count.
 */
public class EPSpecialResponse extends ListResponseModel<MyPurchaseModel> {
    private String total;

    public String getTotal() {
        return total;
    }
}
