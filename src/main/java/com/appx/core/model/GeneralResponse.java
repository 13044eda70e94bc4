package com.appx.core.model;

/**
 * The API's answer to the user-details request.
 */
public class GeneralResponse extends ListResponseModel<GeneralModel> {
}
