// Stand-in for the GDT (Tencent YLH) ad SDK: the native ad event listener.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();
}
