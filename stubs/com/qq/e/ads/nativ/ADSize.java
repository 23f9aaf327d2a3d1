// Stand-in for the GDT (Tencent YLH) ad SDK: an ad size. No ad network is contacted.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
