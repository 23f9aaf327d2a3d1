// Stand-in for the ad mediation SDK's native ad network operations.
package com.elravo.sdk.business.adn;

import android.view.View;
import android.view.ViewGroup;

import com.elravo.api.delegate.IVideoLifeCallback;
import com.elravo.sdk.business.adn.adapter.AdAdapter;
import com.elravo.sdk.business.adn.adapter.NativeAdAdapter;

import java.util.List;

public interface INativeAdn extends IAdn {
    void setVideoLifeCallback(AdAdapter adapter, IVideoLifeCallback callback);
    void deleteLocal(AdAdapter adapter);
    void showFromSdk(AdAdapter adapter);
    void registerViewForInteraction(AdAdapter adapter, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> closeViews);
    View getAdChoicesView(AdAdapter adapter);
    View getAdIconView(AdAdapter adapter);
    void destroyAdIconView(AdAdapter adapter, View view);
    View getMediaView(AdAdapter adapter);
    void destroyMediaView(AdAdapter adapter, View mediaView);
    boolean calculateFriendlyObstructions(AdAdapter adapter, View view);
    void setNativeAdToMediaView(AdAdapter adapter, View mediaView);
    void setNativeAdToChoiceView(AdAdapter adapter, View choiceView);
    void setNativeAdToAdIconView(AdAdapter adapter, View adIconView);
    View getShakeView(AdAdapter adapter);
    View getWinNoticeWarningView(NativeAdAdapter adapter);
    void customImpression(AdAdapter adapter);
    void onShowFromSdk(AdAdapter adapter);
    void play(AdAdapter adapter, View videoView);
    void autoPlay(AdAdapter adapter, View videoView);
    void pause(AdAdapter adapter, View videoView);
    void replay(AdAdapter adapter, View videoView);
    void setMute(AdAdapter adapter, View videoView, boolean mute);
    void pauseIfNeed(AdAdapter adapter, View videoView, boolean visible);
    void unregister(AdAdapter adapter);
}
