// Stand-in for the ad mediation SDK's ad product: a key/value record whose getters read the keys the adapters put.
package com.elravo.sdk.business.ad;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.elravo.api.ISdkExTouchAreaService;
import com.elravo.api.ISdkViewTouchService;
import com.elravo.api.SdkAdDetail;
import com.elravo.common.Image;
import com.elravo.sdk.business.adn.AdnHost;
import com.elravo.sdk.business.config.server.AdnInfo;
import com.elravo.sdk.service.AdService;

import java.util.List;

import org.json.JSONObject;

public class AdProduct {
    private final AdnInfo adnInfo;
    private final SparseArray<Object> values = new SparseArray<>();

    public AdProduct(AdnInfo adnInfo) {
        this.adnInfo = adnInfo;
    }

    public void put(int key, Object value) { values.put(key, value); }
    public AdnInfo getAdnInfo() { return adnInfo; }
    public String getTitle() { return text(100); }
    public String getDescription() { return text(101); }
    public String getAdId() { return text(110); }
    public String getPlacementId() { return text(115); }
    public String getAssetId() { return text(1049); }
    public String getInteractType() { return text(401); }
    public String getTemplateId() { return null; }
    public String getAdSubType() { return null; }
    public Object getTopViewType() { return null; }
    public Object getExtraStats() { return null; }
    public double getPrice() { return number(105).doubleValue(); }
    public int getCreateType() { return number(1010).intValue(); }
    public int getCacheType() { return number(1076).intValue(); }
    public long getCreateTime() { return number(1005).longValue(); }
    public long getCacheDuration() { return number(119).longValue(); }
    public int getAdSourceType() { return 0; }
    public int getAdFormat() { return 0; }
    public boolean isVideo() { return number(1014).intValue() == 1; }
    public boolean isBiddingAd() { return false; }
    public boolean isReplaceAdShowFromSdk() { return Boolean.TRUE.equals(values.get(1008)); }
    public Image getIcon() { return (Image) values.get(201); }
    @SuppressWarnings("unchecked")
    public List<Image> getCovers() { return (List<Image>) values.get(301); }
    public Image getCover() { List<Image> covers = getCovers(); return covers == null || covers.isEmpty() ? null : covers.get(0); }
    public Bitmap getAdLogo() { return values.get(1012) instanceof Bitmap ? (Bitmap) values.get(1012) : null; }
    public SdkAdDetail getSdkDetail() { return (SdkAdDetail) values.get(1033); }
    public JSONObject getContainerTemplate() { return (JSONObject) values.get(1042); }
    public AdService getAdService() { return (AdService) values.get(1068); }
    public ISdkViewTouchService getViewTouchService() { return (ISdkViewTouchService) values.get(1085); }
    public ISdkExTouchAreaService getTouchAreaService() { return (ISdkExTouchAreaService) values.get(1102); }
    public AdnHost getAdHost() { return (AdnHost) values.get(1009); }

    private String text(int key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private Number number(int key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }
}
