/*
 * Builds one analytics event for the Sensors Data SDK. hit(page) creates a fresh, empty property
 * object, the put overloads chain key/value pairs into its JSONObject, and a send variant adds the
 * shared device and app fields before tracking the event under the page name. The no-argument send
 * runs on the sensor-hit thread and flushes only when the context is debuggable. The Application
 * variant first drops events whose ad_action is not enabled in HitConfigData. JSON errors are
 * printed and swallowed everywhere, so a failed put just leaves that key out and the chain
 * continues.
 */
package com.meltezo.adsdkgroup.mid.hit;

import android.app.Application;
import android.text.TextUtils;

import com.meltezo.adsdkgroup.AdSDK;
import com.meltezo.adsdkgroup.config.HitConfigData;
import com.meltezo.adsdkgroup.helper.Log;
import com.meltezo.adsdkgroup.loader.HttpManager;
import com.meltezo.adsdkgroup.mid.MidService;
import com.android.base.helper.ThreadUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class MidHitProperty {
    private String page;
    private JSONObject properties;

    /**
     * Null or empty actions are rejected. Any action containing "debug" passes without consulting
     * config. Otherwise the action must appear in the configured enabled list, and a null list
     * blocks every action: "bd_rpt" is sent only if that exact string is listed. Only
     * send(boolean, Application) applies this filter.
     */
    private boolean isNeedHit(String  adAction) {
        if(TextUtils.isEmpty(adAction)) {
            return false;
        }
        if(adAction.contains("debug")) {
            return true;
        } else {
            return HitConfigData.getInstance().getEnableAdActionList() == null ? false :
                    HitConfigData.getInstance().getEnableAdActionList().contains(adAction);
        }
    }

    private MidHitProperty(String page) {
        this.page = page;
        properties = new JSONObject();
    }

    public static MidHitProperty hit(String page) {
        return new MidHitProperty(page);
    }

    /**
     * putDefault runs right before tracking, so its values overwrite any same-named keys set
     * earlier through put. For example, a "product" put by a caller is replaced by MidService's
     * product. With flush true the SDK is asked to upload queued events immediately.
     */
    public void send(boolean flush) {
        putDefault();
        SensorsDataAPI sensorsDataAPI =
                SensorsDataAPI.sharedInstance(MidService.getInstance().context);
        // A null SDK instance means the event is dropped after a debug log; nothing is retried.
        if(sensorsDataAPI == null) {
            Log.d("adSdk 空 " + sensorsDataAPI);
            return;
        }
        sensorsDataAPI.track(page, properties);
        if(flush) {
            sensorsDataAPI.flush();
        }
    }

    public void send(boolean flush, Application application) {
        try
        {
            // getString throws JSONException when ad_action is absent. That exception is only
            // printed, and execution falls through to sending, so an event without ad_action is
            // tracked without being filtered.
            String adAction = properties.getString("ad_action");
            if(!isNeedHit(adAction)) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putDefault();
        SensorsDataAPI sensorsDataAPI = null;
        sensorsDataAPI = SensorsDataAPI.sharedInstance(application);

        if(sensorsDataAPI == null) {
            return;
        }
        sensorsDataAPI.track(page, properties);
        if(flush) {
            sensorsDataAPI.flush();
        }
    }

    /**
     * Runs on every send, so sending the same object twice re-stamps timestampClient and re-reads
     * the MidService fields.
     */
    private MidHitProperty putDefault() {
        try {
            properties.put("userId", MidService.getInstance().userId);
            properties.put("os", "android");
            properties.put("appId", MidService.getInstance().appId);
            properties.put("os_version", MidService.getInstance().osversion);
            properties.put("timestampClient", System.currentTimeMillis());
            properties.put("app_version", MidService.getInstance().appVersion);
            properties.put("channel", MidService.getInstance().channel);
            properties.put("product", MidService.getInstance().product);
            properties.put("oaid", MidService.getInstance().oaid);
            properties.put("android_id", MidService.getInstance().androidId);
            properties.put("sdk_version", AdSDK.instance().getSdkVersion());
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("adSdk 错误 " + e.getMessage());
        }
        return this;
    }

    /**
     * The put overloads delegate to the JSONObject overload of matching type. A String argument
     * resolves to put(String, Object), so a null value removes the key instead of storing null.
     */
    public MidHitProperty put(String key, String value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public MidHitProperty put(String key, int value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public MidHitProperty put(String key, long value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public MidHitProperty put(String key, short value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, so such values are silently
     * skipped and the key is left out.
     */
    public MidHitProperty put(String key, double value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * A null value removes any existing mapping for the key rather than storing a null.
     */
    public MidHitProperty put(String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * The event is tracked off the caller's thread, so property changes made after this call may
     * or may not be included. This path goes through send(boolean), so the ad_action filter is not
     * applied.
     */
    public void send() {
        ThreadUtils.runInSensorHitThread(new Runnable() {
            @Override
            public void run() {
                send(HttpManager.isDebugable(MidService.getInstance().context));
            }
        });
    }
}
