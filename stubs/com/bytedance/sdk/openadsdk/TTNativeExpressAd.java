// Stand-in for the Pangle (CSJ) ad SDK: a template (express) ad. render() and showing it fire show, a click on its view fires click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adstub.StubAd;

import java.util.Map;

public class TTNativeExpressAd {
    private final View view;
    private final Map<String, Object> extra;
    private ExpressAdInteractionListener listener;

    public TTNativeExpressAd(Context context, String slot) {
        this.extra = StubAd.extra(slot);
        this.view = StubAd.view(context, slot, v -> {
            if (listener != null) listener.onAdClicked(v, 0);
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * render() here fires onAdShow directly, while the real ad first reports whether rendering
     * succeeded or failed.
     */
    public void render() {
        StubAd.post(() -> {
            if (listener != null) listener.onAdShow(view, 0);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        render();
    }

    public Map<String, Object> getMediaExtraInfo() {
        return extra;
    }

    public void destroy() {
        listener = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
