/*
 * Collects event properties in a JSONObject and hands them to the Sensors Data SDK as one tracked
 * event. Instances come only from hit(name), and the put overloads chain on the same object.
 * send() moves the work to the sensor-hit thread, where send(immediate) checks HMarket, adds the
 * default properties, tracks the event and flushes when immediate is true. Because defaults are
 * added at send time, they overwrite any caller value stored under the same key.
 */
package com.dalmeza.cloud.bus.function.helper.hit

import com.android.base.application.BaseApp
import com.android.base.application.PkgModifyManager
import com.android.base.broadcast.BatteryReceiver
import com.android.base.helper.ThreadUtils
import com.dalmeza.cloud.BuildConfig
import com.dalmeza.cloud.bus.config.AppInfoData
import com.dalmeza.cloud.bus.config.UserData
import com.dalmeza.cloud.bus.function.helper.HMarket
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so hit() is the only way to create one; page is used as the event
 * name in track.
 */
class SensorHit private constructor(private val page: String) {
    val properties: JSONObject

    init {
        properties = JSONObject()
    }

    fun send() {
        // Runs on the sensor-hit thread, so debug builds flush after every event.
        ThreadUtils.runInSensorHitThread { send(BuildConfig.DEBUG) }
    }

    fun send(immediate: Boolean) {
        // When disallowed, the event is dropped before any defaults are added.
        if (HMarket.disallowAll()) {
            return
        }
        // Runs before the SDK null check, so the defaults are added even if the event is then
        // dropped.
        putDefault()
        val sensors =
            SensorsDataAPI.sharedInstance(BaseApp.instance())
                ?: return

        sensors.track(page, properties)
        if (immediate) {
            sensors.flush()
        }
    }

    fun put(key: String?, value: String?): SensorHit {
        try {
            // A null value removes the key. A null key throws JSONException, which is printed, and
            // the builder is returned unchanged.
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: Int): SensorHit {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: Long): SensorHit {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    fun put(key: String?, value: Short): SensorHit {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    /**
     * JSONObject rejects NaN and infinite doubles with JSONException, so such a value is skipped.
     */
    fun put(key: String?, value: Double): SensorHit {
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    //对应的参数类型要和神策后台一致 没特别判断
    fun put(key: String?, value: Any?): SensorHit {
        // Any object is stored as given, with no check against the expected type.
        try {
            properties.put(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    private fun putDefault(): SensorHit {
        try {
            // These values are read on the hit thread when the event is sent, not when hit() was
            // called.
            properties.put("userId", UserData.userId)
            properties.put("channel", AppInfoData.oldChannel)
            properties.put("imei", AppInfoData.deviceId)
            properties.put("is_charging", BatteryReceiver.status)
            properties.put("battery_level", BatteryReceiver.battery)
            properties.put("is_anonymity", if (UserData.isAnonymous()) 1 else 0)

            //2未获取到地理位置 (0,0)
            if (AppInfoData.lat == 0.0 && AppInfoData.lon == 0.0) {
                // Only when lat and lon are both exactly 0.0; lat 0.0 with lon 116.4 falls to the
                // else branch.
                properties.put("area", 2)
            } else {
                properties.put("area", if (UserData.isRestricted) 1 else 0)
            }
            properties.put("lat", AppInfoData.lat)
            properties.put("lon", AppInfoData.lon)
            properties.put("product", PkgModifyManager.strategy().appEngName())
            properties.put("oaid", AppInfoData.oaid)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return this
    }

    companion object {
        fun hit(name: String): SensorHit {
            // The name becomes the event name passed to track.
            return SensorHit(name)
        }
    }
}
