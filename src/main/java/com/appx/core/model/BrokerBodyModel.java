package com.appx.core.model;

/**
 * Request body that carries the broker chosen on the broker screen.
 */
public class BrokerBodyModel {
    private String brokerName;

    public void setBrokerName(String brokerName) { this.brokerName = brokerName; }
}
