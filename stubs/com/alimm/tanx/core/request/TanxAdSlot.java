// Stand-in for the Tanx ad SDK's ad slot request.
package com.alimm.tanx.core.request;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.RewardParam;

public class TanxAdSlot {
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }

    public static class Builder {
        public Builder adCount(int count) { return this; }
        public Builder pid(String pid) { return this; }
        public Builder adType(int type) { return this; }
        public Builder setCacheUnderWifi(boolean on) { return this; }
        public Builder setPlayUnderWifi(boolean on) { return this; }
        public Builder setNotAutoPlay(boolean on) { return this; }
        public Builder setVideoParam(VideoParam param) { return this; }
        public Builder setMediaUid(String uid) { return this; }
        public Builder setRewardParam(RewardParam param) { return this; }
        public Builder setFeedBackDialog(boolean on) { return this; }
        public TanxAdSlot build() { return new TanxAdSlot(); }
    }
}
