/*
 * Reports to TTAdSdk which ad network the user came from, and builds the name/value JSON arrays
 * that its config data takes. uploadData schedules a one-shot task 3 seconds later. If the remote
 * config's upCsjData is 1, the task asks GuidspService for the source network. It maps the answer
 * to a union_ad_channel code, pushes it through TTAdSdk.updateAdConfig, then records a hit.
 */
package com.meltezo.adsdkgroup.sdkinit;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.meltezo.adsdkgroup.config.AdConfigData;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.mid.MidHitService;
import com.meltezo.adsdkgroup.mid.itf.MidCallBack;
import com.meltezo.adsdkgroup.service.GuidspService;

import org.json.JSONArray;
import org.json.JSONObject;

public class CsjDataUploader {

    /**
     * This static guard is set before the delay starts, so repeat calls during or after the wait
     * schedule nothing.
     */
    public static boolean isSend = false;

    public static void uploadData() {
        if (!isSend) {
            isSend = true;
            // new Handler() binds to the calling thread's Looper, so uploadData must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(AdConfigData.getInstance().getConfig().upCsjData==1) {
                        GuidspService.guiDsp(new MidCallBack<String>() {
                            @Override
                            public void onSuccess(String dspStr) {
                                // kuaishou maps to 103, guangdiantong to 101 and anything starting
                                // with baidu to 102; any other value keeps 104. The first two
                                // checks ignore case but the baidu check does not, so "Baidu" gets
                                // 104. A null dspStr throws at startsWith.
                                String data = "[{\"name\":\"union_ad_channel\",\"value\":\"104\"}]";

                                if ("kuaishou".equalsIgnoreCase(dspStr)) {
                                    //ks
                                    data = "[{\"name\":\"union_ad_channel\",\"value\":\"103\"}]";
                                } else if ("guangdiantong".equalsIgnoreCase(dspStr)) {
                                    //GDT
                                    data = "[{\"name\":\"union_ad_channel\",\"value\":\"101\"}]";
                                } else if (dspStr.startsWith("baidu")) {
                                    //baidu
                                    data = "[{\"name\":\"union_ad_channel\",\"value\":\"102\"}]";
                                }
                                TTAdConfig ttadConfig = new TTAdConfig.Builder().data(data)
                                        .build();
                                TTAdSdk.updateAdConfig(ttadConfig);
                                MidHitService.hitGuidspRstUs(data, dspStr);
                                Log.d("adSdk 穿山甲上传数据 " + data);
                            }

                            @Override
                            public void onFailed(String msg) {

                            }
                        });
                    }
                }
            }, 3000);
        }
    }

    /**
     * For inputs "0" and "1" this returns
     * [{"name":"personal_ads_type","value":"0"},{"name":"is_shake_ads","value":"1"}]. If building
     * the array throws, the trace is printed and an empty string is returned.
     */
    public static String getData(String personalTypeValue, String isShakeValue) {
        try {
            //json 数组
            JSONArray jsonArray = new JSONArray();
            //personal_ads_type
            JSONObject personalObject = new JSONObject();
            personalObject.put("name", "personal_ads_type");
            personalObject.put("value", personalTypeValue);

            //is_shake_ads
            JSONObject shakeObject = new JSONObject();
            shakeObject.put("name", "is_shake_ads");
            shakeObject.put("value", isShakeValue);

            jsonArray.put(personalObject);
            jsonArray.put(shakeObject);
            String jst = jsonArray.toString();
            Log.d("adSdk 穿山甲上传数据 " + jst);
            return jst;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


}
