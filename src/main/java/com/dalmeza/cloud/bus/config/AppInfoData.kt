/*
 * Holds the app's own identifiers, location, channel and lock flags as properties delegated to
 * keys in an MMKV-backed store named "AppInfoData", so each read or write goes through that store.
 */
package com.dalmeza.cloud.bus.config

import com.dalmeza.cloud.sys.mmkv.MMKVData

/**
 * 处理App自身数据 mmkv
 */
object AppInfoData : MMKVData("AppInfoData") {
    //经纬度
    var lat: Double by double("lat")

    var lon: Double by double("lon")

    //设备id
    var deviceId by string("deviceId")

    //渠道号
    var channel by string("channel")

    //老渠道号
    var oldChannel by string("oldChannel")

    var androidId by string("androidId")

    // mac地址
    var mac by string("mac")

    //是否证书解锁
    var tfCheck by boolean("tfCheck")

    //是否解锁
    var locked by boolean("locked")

    var ocpc by boolean("ocpc")

    var oaid by string("oaid")

    //存储城市信息
    var cityName by string("cityName")
    var ssid by string("ssid")

    /**
     * Joins the two coordinates as "lat,lon" with Double.toString, so 31.2 and 121.5 give
     * "31.2,121.5".
     */
    fun gPS(): String {
        return lat.toString() + "," + lon.toString()
    }

    /**
     * 清除一些非关键的数据
     */
    fun cleanDatas() {
        // Resets only the city name; identifiers, channel and flags keep their stored values.
        cityName = ""
    }


    /**
     * Reads every property except ssid at call time and puts one per line.
     */
    override fun toString(): String {
        return "AppInfoData:\n" +
                "lat:$lat\n" +
                "lon:$lon\n" +
                "deviceId:$deviceId\n" +
                "channel:$channel\n" +
                "oldChannel:$oldChannel\n" +
                "androidId:$androidId\n" +
                "mac:$mac\n" +
                "tfCheck:$tfCheck\n" +
                "locked:$locked\n" +
                "oaid:$oaid\n" +
                "ocpc:$ocpc\n" +
                "cityName:$cityName"

    }
}
