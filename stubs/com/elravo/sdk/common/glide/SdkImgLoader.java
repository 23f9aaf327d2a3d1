// Stand-in for the ad mediation SDK's network image loader: there is no image service, every decode fails.
package com.elravo.sdk.common.glide;

import com.elravo.api.delegate.ImageDecodeListener;

public class SdkImgLoader {
    private static final SdkImgLoader INSTANCE = new SdkImgLoader();

    public static SdkImgLoader getInstance() { return INSTANCE; }
    public void decodeNetImage(String url, ImageDecodeListener listener) { listener.onImageDecoded(url, false, null); }
}
