// Stand-in for the GDT (Tencent YLH) ad SDK: a native ad. Binding it to a container fires exposure, a click on a click view fires click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import adstub.StubAd;

import java.util.Collections;
import java.util.List;

public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;

    public NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public String getTitle() {
        return StubAd.title(posId);
    }

    public String getDesc() {
        return StubAd.desc(posId);
    }

    public String getImgUrl() {
        return StubAd.imageUrl();
    }

    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews, List<View> creativeViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(c -> {
                    if (listener != null) listener.onADClicked();
                });
            }
        }
        StubAd.post(() -> {
            if (listener != null) listener.onADExposed();
        });
    }

    public void destroy() {
        listener = null;
    }
}
