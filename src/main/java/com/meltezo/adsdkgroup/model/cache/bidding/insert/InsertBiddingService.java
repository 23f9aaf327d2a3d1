/*
 * Process-wide singleton whose public bidDataList is shared by every caller of getInstance. The
 * list starts empty, and nothing here adds, removes or clears entries.
 */
package com.meltezo.adsdkgroup.model.cache.bidding.insert;

import com.meltezo.adsdkgroup.model.CAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * Interstitial ads taking part in the current bid.
 */
public class InsertBiddingService {
    private static final InsertBiddingService INSTANCE = new InsertBiddingService();
    public List<CAdData> bidDataList = new ArrayList<>();

    public static InsertBiddingService getInstance() {
        return INSTANCE;
    }
}
