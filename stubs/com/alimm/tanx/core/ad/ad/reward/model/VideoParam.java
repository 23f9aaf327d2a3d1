// Stand-in for the Tanx ad SDK's video playback options.
package com.alimm.tanx.core.ad.ad.reward.model;

public class VideoParam {
    public boolean mute;

    public VideoParam() {}

    public VideoParam(boolean mute, boolean loop) {
        this.mute = mute;
    }
}
