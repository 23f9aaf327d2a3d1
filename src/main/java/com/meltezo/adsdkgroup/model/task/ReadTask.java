package com.meltezo.adsdkgroup.model.task;

/**
 * A reading task: read for readTime seconds to earn rewardGold of creditName.
 */
public class ReadTask {
    public long readTime;
    public int rewardGold;
    public String creditName;
    public int adId;
    public String posId;
}
