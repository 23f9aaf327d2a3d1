// Stand-in for the ad mediation SDK's bidding result.
package com.elravo.sdk.business.bidding;

import com.elravo.sdk.business.adn.adapter.AdAdapter;

import java.util.ArrayList;
import java.util.List;

public class BidResult {
    public List<AdAdapter> winAdapters = new ArrayList<>();
    public List<AdAdapter> lossAdapters = new ArrayList<>();
}
