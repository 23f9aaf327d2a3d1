// Stand-in for the ad mediation SDK's video player (plays nothing).
package com.elravo.sdk.player;

public class CustomVideoView {
    public long getCurrentPosition() { return 0; }
    public long getDuration() { return 0; }
    public void playVideo() {}
    public void pauseVideo() {}
    public void replayVideo() {}
    public void setMute(boolean mute) {}
    public void release() {}
}
