/*
 * Singleton entry point that maps each position id to one Gdt loader and wraps the raw native ads
 * it yields in CAdDataGdtNative for callers. loadTemplate and loadSplash have empty bodies.
 * release drops all loaders, so the next load for a position starts with a new loader and an empty
 * cache.
 */
package com.meltezo.adsdkgroup.gdt;

import android.app.Activity;

import com.meltezo.adsdkgroup.callback.AdCallBack;
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig;
import com.meltezo.adsdkgroup.model.CAdData;
import com.meltezo.adsdkgroup.model.CAdDataGdtNative;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.HashMap;
import java.util.Map;

public class GdtManager {

    private GdtManager() {
    }

    public static GdtManager getInstance() {
        return Holder.GDT_MANAGER;
    }


    /**
     * Keyed by position id; each Gdt keeps its own ad cache and callback queue.
     */
    private Map<String, Gdt> map = new HashMap<>();
    public static ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流size

    /**
     * gdt
     *
     * @param adConfig  广告通用的配置信息
     */
    private synchronized Gdt with(final BaseAdRequestConfig adConfig) {
        String adId = adConfig.getPosId();
        Gdt gdt = map.get(adId);
        if (gdt == null) {
            gdt = new Gdt(adConfig);
            map.put(adId, gdt);
        }
        return gdt;
    }

    /**
     * 加载广点通信息流数据
     *
     * @param adConfig     广告通用的配置信息
     * @param adCallBack  广告数据加载结果回调
     */
    public synchronized void loadAd(final BaseAdRequestConfig adConfig, final AdCallBack<CAdData> adCallBack) {
        // Adapts the raw-ad callback to CAdData. If adCallBack is null, an ad is still taken from
        // the cache and then discarded.
        with(adConfig).loadAd(new AdCallBack<NativeUnifiedADData>() {
            @Override
            public void onAdLoad(NativeUnifiedADData nativeResponse) {
                if (adCallBack != null) {
                    adCallBack.onAdLoad(new CAdDataGdtNative(nativeResponse,adConfig));
                }
            }

            @Override
            public void onAdFail(String fail) {
                if (adCallBack != null) {
                    adCallBack.onAdFail(fail);
                }
            }
        });
    }

    public synchronized void loadTemplate(BaseAdRequestConfig adConfig) {

    }

    public synchronized void loadSplash(Activity activity, BaseAdRequestConfig adRequestConfig){

    }

    public void release() {
        map.clear();
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * creates exactly one manager.
     */
    private static class Holder {
        private static final GdtManager GDT_MANAGER = new GdtManager();
    }
}
