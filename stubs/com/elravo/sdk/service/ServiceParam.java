// Stand-in for the ad mediation SDK's ad service parameters.
package com.elravo.sdk.service;

public class ServiceParam {
    public String slotKey;
    public int adnId;
    public int industry1;
    public int industry2;
    public int industry3;
    public String accountId;
    public int createType;
    public double price;
}
