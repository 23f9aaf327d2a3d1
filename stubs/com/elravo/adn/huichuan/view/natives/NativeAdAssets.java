// Stand-in for the HuiChuan ad module's native ad assets: the image is the product's first cover.
package com.elravo.adn.huichuan.view.natives;

import com.elravo.common.INativeSimpleAdAssets;
import com.elravo.sdk.business.ad.AdProduct;

public class NativeAdAssets implements INativeSimpleAdAssets {
    private final AdProduct product;

    public NativeAdAssets(AdProduct product, NativeAdItem item) {
        this.product = product;
    }

    @Override
    public String getImageUrl() { return product.getCover() == null ? null : product.getCover().getUrl(); }

    @Override
    public boolean isGifAd() { return getImageUrl() != null && getImageUrl().endsWith(".gif"); }
}
