/*
 * One payment option whose fields are all strings, including price and isvalid, so price must be
 * parsed before any arithmetic.
 */
package com.ellefen.baisheng.data.model;

public class PayDict {
    private String serviceId;
    private String serviceName;
    private String serviceDesc;
    private String serviceDescTwo;
    private String price;
    private String isvalid;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public String getServiceDescTwo() {
        return serviceDescTwo;
    }

    public String getPrice() {
        return price;
    }

    public String getIsvalid() {
        return isvalid;
    }
}
