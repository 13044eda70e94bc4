package com.appx.core.model;

/**
 * The API's answer to the purchased-courses request.
 */
public class MyPurchaseResponse extends ListResponseModel<MyPurchaseModel> {
}
