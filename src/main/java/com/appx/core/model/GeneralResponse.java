package com.appx.core.model;

import java.util.List;

public class GeneralResponse {
    private List<GeneralModel> data;

    public List<GeneralModel> getData() {
        return data;
    }
}
