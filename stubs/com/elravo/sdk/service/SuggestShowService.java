// Stand-in for the ad mediation SDK's suggested-show service.
package com.elravo.sdk.service;

public class SuggestShowService extends AdService {
    public SuggestShowService(double price, String slotKey) {}
}
