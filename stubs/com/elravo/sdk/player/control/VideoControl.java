// Stand-in for the ad mediation SDK's video control bar.
package com.elravo.sdk.player.control;

public class VideoControl {
    public void refresh() {}
}
