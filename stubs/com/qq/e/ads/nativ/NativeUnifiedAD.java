// Stand-in for the GDT (Tencent YLH) ad SDK: the native ad loader. loadData answers, on the main thread, with plain ads built from the position id.
package com.qq.e.ads.nativ;

import android.content.Context;

import adstub.StubAd;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ads.add(new NativeUnifiedADData(posId));
        }
        StubAd.post(() -> listener.onADLoaded(ads));
    }
}
