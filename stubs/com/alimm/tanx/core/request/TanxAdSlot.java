// Stand-in for the Tanx ad SDK's ad slot request: keeps the pid, count and type the stand-in loader answers for.
package com.alimm.tanx.core.request;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.RewardParam;

public class TanxAdSlot {
    private String pid;
    private int adCount;
    private int adType;

    /**
     * Width and height are fixed at 0 in this stub.
     */
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
    public String getPid() { return pid; }
    public int getAdCount() { return adCount; }
    public int getAdType() { return adType; }

    public static class Builder {
        private final TanxAdSlot slot = new TanxAdSlot();

        public Builder adCount(int count) { slot.adCount = count; return this; }
        public Builder pid(String pid) { slot.pid = pid; return this; }
        public Builder adType(int type) { slot.adType = type; return this; }
        public Builder setCacheUnderWifi(boolean on) { return this; }
        public Builder setPlayUnderWifi(boolean on) { return this; }
        public Builder setNotAutoPlay(boolean on) { return this; }
        public Builder setVideoParam(VideoParam param) { return this; }
        public Builder setMediaUid(String uid) { return this; }
        public Builder setRewardParam(RewardParam param) { return this; }
        public Builder setFeedBackDialog(boolean on) { return this; }
        public TanxAdSlot build() { return slot; }
    }
}
