package com.meltezo.adsdkgroup.model;

import java.util.List;
import java.util.Map;

/**
 * A position's ad config as the server sends it: the ad ids to try in order, each id's network
 * slot, and fallback ids per error code.
 */
public class AdEntity {
    public List<Integer> adIdList;
    public Map<String, AdInfo> adInfo;
    public Map<String, List<Integer>> defaultAd;
    public Map<String, List<Integer>> defaultAdGold;

    public static class AdInfo {
        public int id;
        /** network and kind, e.g. 1002xx Pangle native, 1011xx GDT native, 1021xx Kuaishou native */
        public int type;
        /** the network's code id for the slot */
        public String posId;
        public int currentId;
    }

    public static class AdExt {
        public Double ecpm;
    }
}
