// Stand-in for the ad mediation SDK's video player listener.
package com.elravo.sdk.player.listener;

public interface VideoPlayerListener {
    void onPlay();
    void onPause();
    void onProgressChange();
    void onCompletion();
    void onVideoPrepared();
    void onSurfaceTextureUpdated();
    void onSurfaceTextureDestroyed();
    void onBufferingUpdate(int percent);
    boolean onInfo(int what, int extra);
    boolean onError(int what, int extra);
}
